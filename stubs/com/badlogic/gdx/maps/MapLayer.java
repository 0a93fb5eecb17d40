// Stand-in for libGDX's MapLayer (renamed build): only what the game calls.
package com.badlogic.gdx.maps;

public class MapLayer {
	public String name = "";
	public boolean visible = true;
	public final MapObjects objects = new MapObjects();
	/** properties */
	public final MapProperties e = new MapProperties();
}
