// Stand-in for libGDX's Graphics (renamed build): the game view's size and the frame time; no GL.
package com.badlogic.gdx;

import android.view.View;

public class Graphics {
	private final View view;
	private long lastFrame = -1;
	private float delta;

	public Graphics(View view) {
		this.view = view;
	}

	/** The backend calls this at the start of each frame with the looper's clock. */
	public void frame(long uptimeMillis) {
		delta = lastFrame < 0 ? 0 : (uptimeMillis - lastFrame) / 1000f;
		lastFrame = uptimeMillis;
	}

	/** width */
	public int getWidth() {
		return view.getWidth();
	}

	/** height */
	public int getHeight() {
		return view.getHeight();
	}

	/** deltaTime */
	public float getDeltaTime() {
		return delta;
	}
}
