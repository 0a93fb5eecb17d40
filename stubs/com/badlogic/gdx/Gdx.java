// Stand-in for libGDX's Gdx (renamed build): the statics the game reads, set by the Android backend.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Audio audio;
	public static Input input;
	public static Files files;
	/** gl, gl20 (draw nothing) */
	public static GL20 gl, gl20;
}
