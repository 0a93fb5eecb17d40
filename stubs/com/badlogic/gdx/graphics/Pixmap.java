// Stand-in for libGDX's Pixmap under its real name (renamed build): the same class as `k`.
package com.badlogic.gdx.graphics;

public class Pixmap extends k {
	public interface Format {
		k.b RGBA8888 = k.b.RGBA8888;
	}

	public Pixmap(int width, int height, k.b format) {
		super(width, height, format);
	}
}
