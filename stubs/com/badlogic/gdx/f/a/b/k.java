// Stand-in for libGDX's scene2d Value (renamed build): only what the game calls.
package com.badlogic.gdx.f.a.b;

public abstract class k {
	public abstract float get(com.badlogic.gdx.f.a.b_2 context);

	/** Fixed */
	public static class a extends k {
		private final float value;

		public a(float value) {
			this.value = value;
		}

		@Override
		public float get(com.badlogic.gdx.f.a.b_2 context) {
			return value;
		}
	}
}
