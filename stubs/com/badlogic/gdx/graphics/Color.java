// Stand-in for libGDX's Color (renamed build): only what the game calls.
package com.badlogic.gdx.graphics;

public class Color {
	/** r, g, b, a */
	public float I, J, K, L;

	public Color() {
		this(1, 1, 1, 1);
	}

	public Color(float r, float g, float bl, float a) {
		I = r;
		J = g;
		K = bl;
		L = a;
	}

	/** From an RGBA8888 int. */
	public Color(int rgba8888) {
		this(((rgba8888 >>> 24) & 0xff) / 255f, ((rgba8888 >>> 16) & 0xff) / 255f,
				((rgba8888 >>> 8) & 0xff) / 255f, (rgba8888 & 0xff) / 255f);
	}
}
