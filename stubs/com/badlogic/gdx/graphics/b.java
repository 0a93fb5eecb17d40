// Stand-in for libGDX's Color (renamed build): only what the game calls.
package com.badlogic.gdx.graphics;

public class b {
	/** r, g, b, a */
	public float I, J, K, L;

	public b() {
		this(1, 1, 1, 1);
	}

	public b(float r, float g, float bl, float a) {
		I = r;
		J = g;
		K = bl;
		L = a;
	}

	/** From an RGBA8888 int. */
	public b(int rgba8888) {
		this(((rgba8888 >>> 24) & 0xff) / 255f, ((rgba8888 >>> 16) & 0xff) / 255f,
				((rgba8888 >>> 8) & 0xff) / 255f, (rgba8888 & 0xff) / 255f);
	}
}
