// Stand-in for libGDX's Music (renamed build): no sound device; it keeps its state and prints one line when it starts.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

public class Music {

	public interface OnCompletionListener {
		void onCompletion(Music music);
	}

	public boolean playing, looping;
	public float volume = 1;
	public OnCompletionListener listener;
	private final String path;

	public Music(FileHandle file) {
		path = file.h();
	}

	/** play */
	public void a() {
		if (!playing) System.out.println("[audio] play music " + path);
		playing = true;
	}

	/** pause */
	public void b() {
		playing = false;
	}

	/** setLooping */
	public void a(boolean looping) {
		this.looping = looping;
	}

	/** setVolume */
	public void a(float volume) {
		this.volume = volume;
	}

	/** setOnCompletionListener */
	public void a(OnCompletionListener listener) {
		this.listener = listener;
	}
}
