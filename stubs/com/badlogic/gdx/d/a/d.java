// Stand-in for libGDX's RectangleMapObject (renamed build): only what the game calls.
package com.badlogic.gdx.d.a;

public class d extends com.badlogic.gdx.d.e {
	/** rectangle */
	public final com.badlogic.gdx.math.n d;

	public d(float x, float y, float width, float height) {
		d = new com.badlogic.gdx.math.n(x, y, width, height);
	}
}
