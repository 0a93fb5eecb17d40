// Stand-in for libGDX's Texture under its short name (renamed build): the same class as Texture.
package com.badlogic.gdx.graphics;

public class m extends Texture {
	public m(com.badlogic.gdx.c.a file) {
		super(file);
	}

	public m(k pixmap) {
		super(pixmap);
	}
}
