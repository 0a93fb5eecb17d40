// Stand-in for libGDX's SpriteBatch (renamed build): only what the game calls. Nothing is rendered.
package com.badlogic.gdx.graphics.g2d;

public class SpriteBatch extends Batch {
	/** set and read by the screens around their f() calls */
	public boolean h;

	public SpriteBatch() {
	}

	public SpriteBatch(int size) {
	}

	/** A render-state switch the screens flip around the ui stage; nothing is rendered, so it does nothing. */
	public void f() {
	}

	/** dispose */
	public void c() {
	}
}
