// Stand-in for libGDX's Music (renamed build): no sound device; it keeps its state and prints one line when it starts.
package com.badlogic.gdx.b;

public class a {

	/** OnCompletionListener. */
	public interface a_2 {
		void a(a music);
	}

	public boolean playing, looping;
	public float volume = 1;
	public a_2 listener;
	private final String path;

	public a(com.badlogic.gdx.c.a file) {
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
	public void a(a_2 listener) {
		this.listener = listener;
	}
}
