// Stand-in for libGDX's Gdx (renamed build): the statics the game reads, set by the Android backend.
package com.badlogic.gdx;

public class Gdx {
	/** app */
	public static Application a;
	/** graphics */
	public static Graphics b;
	/** audio */
	public static com.badlogic.gdx.Audio c;
	/** input */
	public static Input d;
	/** files */
	public static Files e;
	/** gl, gl20 (draw nothing) */
	public static com.badlogic.gdx.graphics.GL20 g, h;
}
