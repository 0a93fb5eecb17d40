// Stand-in for libGDX's scene2d Value (renamed build): only what the game calls.
package com.badlogic.gdx.scenes.scene2d.ui;

public abstract class Value {
	public abstract float get(com.badlogic.gdx.scenes.scene2d.Actor context);

	public static class Fixed extends Value {
		private final float value;

		public Fixed(float value) {
			this.value = value;
		}

		@Override
		public float get(com.badlogic.gdx.scenes.scene2d.Actor context) {
			return value;
		}
	}
}
