// Stand-in for libGDX's MapLayer (renamed build): only what the game calls.
package com.badlogic.gdx.d;

public class c {
	public String name = "";
	public boolean visible = true;
	/** objects */
	public final f d = new f();
	/** properties */
	public final g e = new g();
}
