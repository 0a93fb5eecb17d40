// Stand-in for libGDX's OrthogonalTiledMapRenderer (renamed build): only what the game calls; see `b`.
package com.badlogic.gdx.maps.tiled.renderers;

public class OrthogonalTiledMapRenderer extends BatchTiledMapRenderer {
	public OrthogonalTiledMapRenderer(com.badlogic.gdx.maps.tiled.TiledMap map, com.badlogic.gdx.graphics.g2d.Batch batch) {
		super(map, batch);
	}
}
