// Stand-in for libGDX's Audio (renamed build): only the Sound factory the game calls.
package com.badlogic.gdx.b;

public class Audio {

	/** newSound */
	public b a(com.badlogic.gdx.c.a file) {
		return new b(file);
	}
}
