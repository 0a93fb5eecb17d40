// Stand-in for libGDX's MapObject (renamed build): only what the game calls.
package com.badlogic.gdx.maps;

public class MapObject {
	/** name (null when unnamed) */
	public String a;
	/** properties */
	public final MapProperties c = new MapProperties();
}
