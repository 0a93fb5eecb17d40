// Stand-in for libGDX's MapObject (renamed build): only what the game calls.
package com.badlogic.gdx.d;

public class e {
	/** name (null when unnamed) */
	public String a;
	/** properties */
	public final g c = new g();
}
