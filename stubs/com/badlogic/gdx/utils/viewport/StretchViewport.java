// Stand-in for libGDX's StretchViewport (renamed build): only what the game calls. The world is stretched
// over the whole screen.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.OrthographicCamera;

public class StretchViewport extends Viewport {
	public StretchViewport(float worldWidth, float worldHeight) {
		super(worldWidth, worldHeight, new OrthographicCamera());
	}
}
