// Stand-in for libGDX's TiledMap (renamed build): only what the game calls.
package com.badlogic.gdx.maps.tiled;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.maps.MapLayers;
import com.badlogic.gdx.maps.MapProperties;
import java.util.ArrayList;
import java.util.List;

public class TiledMap {
	/** layers */
	public final MapLayers a = new MapLayers();
	public final MapProperties properties = new MapProperties();
	/** textures the loader made for this map, freed by dispose */
	final List<Texture> owned = new ArrayList<>();

	/** dispose */
	public void c() {
		for (Texture t : owned)
			t.c();
		owned.clear();
	}
}
