// Stand-in for libGDX's OrthogonalTiledMapRenderer (renamed build): only what the game calls; see `b`.
package com.badlogic.gdx.maps.tiled.renderers;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.tiled.TiledMap;

public class OrthogonalTiledMapRenderer extends BatchTiledMapRenderer {
	public OrthogonalTiledMapRenderer(TiledMap map, Batch batch) {
		super(map, batch);
	}
}
