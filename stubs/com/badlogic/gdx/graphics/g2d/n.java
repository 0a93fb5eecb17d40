// Stand-in for libGDX's TextureAtlas under its short name (renamed build): the same class as TextureAtlas.
package com.badlogic.gdx.graphics.g2d;

public class n extends TextureAtlas {
	public n(com.badlogic.gdx.c.a packFile) {
		super(packFile);
	}
}
