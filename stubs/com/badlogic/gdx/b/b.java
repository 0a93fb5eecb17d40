// Stand-in for libGDX's Sound (renamed build): no sound device; it prints one line each time it is played.
package com.badlogic.gdx.b;

public class b {

	private final String path;

	public b(com.badlogic.gdx.c.a file) {
		path = file.h();
	}

	/** play */
	public long a() {
		return a(1);
	}

	/** play(volume) */
	public long a(float volume) {
		System.out.println("[audio] play sound " + path);
		return 0;
	}

	/** dispose: nothing is held without a sound device */
	public void c() {
	}
}
