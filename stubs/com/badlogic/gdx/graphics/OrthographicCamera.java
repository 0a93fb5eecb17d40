// Stand-in for libGDX's OrthographicCamera (renamed build): only what the game calls.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
	/** position */
	public final Vector3 a = new Vector3();
	/** zoom */
	public float m = 1;
	/** viewportWidth, viewportHeight */
	public float j, k;
	/** combined (projection x view), set by update */
	public final Matrix4 f = new Matrix4();

	/** update: an orthographic projection of the zoomed viewport centred on the position. */
	public void a() {
		float w = j * m, h = k * m;
		float[] v = f.b;
		java.util.Arrays.fill(v, 0);
		v[0] = 2 / w;
		v[5] = 2 / h;
		v[10] = -1;
		v[12] = -2 * a.a / w;
		v[13] = -2 * a.b / h;
		v[15] = 1;
	}
}
