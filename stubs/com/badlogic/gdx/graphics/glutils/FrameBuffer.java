// Stand-in for libGDX's FrameBuffer (renamed build): only what the game calls. Nothing is rendered into it; its
// colour texture is a blank texture of its size.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Pixmap;

public class FrameBuffer extends GLFrameBuffer {
	private final Texture texture;

	public FrameBuffer(Pixmap.Format format, int width, int height) {
		Pixmap pixmap = new Pixmap(width, height, format);
		texture = new Texture(pixmap);
		pixmap.c();
	}

	/** begin */
	public void b() {
	}

	/** dispose */
	public void c() {
		texture.c();
	}

	public Texture getColorBufferTexture() {
		return texture;
	}
}
