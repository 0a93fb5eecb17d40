// Stand-in for libGDX's Sound (renamed build): no sound device; it prints one line each time it is played.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

public class Sound {

	private final String path;

	public Sound(FileHandle file) {
		path = file.h();
	}

	public long play() {
		return play(1);
	}

	/** play(volume) */
	public long play(float volume) {
		System.out.println("[audio] play sound " + path);
		return 0;
	}

	/** dispose: nothing is held without a sound device */
	public void dispose() {
	}
}
