// Stand-in for libGDX's TiledMap (renamed build): only what the game calls.
package com.badlogic.gdx.maps.tiled;

import com.badlogic.gdx.graphics.Texture;
import java.util.ArrayList;
import java.util.List;

public class TiledMap {
	/** layers */
	public final com.badlogic.gdx.maps.MapLayers a = new com.badlogic.gdx.maps.MapLayers();
	public final com.badlogic.gdx.maps.MapProperties properties = new com.badlogic.gdx.maps.MapProperties();
	/** textures the loader made for this map, freed by dispose */
	final List<Texture> owned = new ArrayList<>();

	/** dispose */
	public void c() {
		for (Texture t : owned)
			t.c();
		owned.clear();
	}
}
