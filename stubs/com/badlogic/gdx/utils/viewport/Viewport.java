// Stand-in for libGDX's Viewport (renamed build): only what the game calls.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;

public abstract class Viewport {
	/** camera */
	public final OrthographicCamera a;
	/** world width, world height */
	public final float b, c;

	/** The camera sees the whole world, centred on it. */
	protected Viewport(float worldWidth, float worldHeight, OrthographicCamera camera) {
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
	public Vector2 unproject(Vector2 screen) {
		float screenWidth = Gdx.graphics.getWidth(), screenHeight = Gdx.graphics.getHeight();
		return screen.a(a.a.a + (screen.d / screenWidth - 0.5f) * a.j * a.m,
				a.a.b + (0.5f - screen.e / screenHeight) * a.k * a.m);
	}
}
