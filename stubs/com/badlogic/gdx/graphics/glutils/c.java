// Stand-in for libGDX's FrameBuffer (renamed build): only what the game calls. Nothing is rendered into it; its
// colour texture is a blank texture of its size.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.graphics.m;

public class c extends d {
	private final Texture texture;

	public c(k.b format, int width, int height) {
		k pixmap = new k(width, height, format);
		texture = new m(pixmap);
		pixmap.c();
	}

	/** begin */
	public void b() {
	}

	/** dispose */
	public void c() {
		texture.c();
	}

	/** getColorBufferTexture */
	public Texture d() {
		return texture;
	}
}
