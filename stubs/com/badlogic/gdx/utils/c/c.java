// Stand-in for libGDX's Viewport (renamed build): only what the game calls.
package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.math.o;

public abstract class c {
	/** camera */
	public final com.badlogic.gdx.graphics.j a;
	/** world width, world height */
	public final float b, c;

	/** The camera sees the whole world, centred on it. */
	protected c(float worldWidth, float worldHeight, com.badlogic.gdx.graphics.j camera) {
		a = camera;
		b = worldWidth;
		c = worldHeight;
		camera.j = worldWidth;
		camera.k = worldHeight;
		camera.a.a = worldWidth / 2;
		camera.a.b = worldHeight / 2;
		camera.a();
	}

	/** unproject: a screen point (pixels, y down) into world coordinates (y up), the screen showing the camera's view */
	public o unproject(o screen) {
		float screenWidth = com.badlogic.gdx.f_2.b.c(), screenHeight = com.badlogic.gdx.f_2.b.d();
		return screen.a(a.a.a + (screen.d / screenWidth - 0.5f) * a.j * a.m,
				a.a.b + (0.5f - screen.e / screenHeight) * a.k * a.m);
	}
}
