// Stand-in for libGDX's Screen (renamed build): only what the game's screens implement.
package com.badlogic.gdx;

public interface Screen {
	/** render */
	void a(float delta);

	/** show */
	void a();

	/** hide: the screen is replaced or the game ends */
	void b();

	/** resume: the app comes back from a pause */
	default void start() {
	}
}
