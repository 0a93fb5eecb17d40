// Stand-in for a libGDX tiled map renderer (renamed build): only what the game calls. It renders nothing: the
// image layers' regions go to the batch, which draws nothing.
package com.badlogic.gdx.maps.tiled.renderers;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapImageLayer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.MapLayer;

public class BatchTiledMapRenderer {
	protected final TiledMap map;
	protected final Batch batch;
	protected OrthographicCamera view;

	public BatchTiledMapRenderer(TiledMap map, Batch batch) {
		this.map = map;
		this.batch = batch;
	}

	/** setView */
	public void a(OrthographicCamera camera) {
		view = camera;
	}

	/** render the layers of those indices */
	public void a(int[] layers) {
		for (int index : layers) {
			MapLayer layer = map.a.get(index);
			if (layer.visible && layer instanceof TiledMapImageLayer && ((TiledMapImageLayer) layer).region != null)
				batch.a(((TiledMapImageLayer) layer).region, ((TiledMapImageLayer) layer).x, ((TiledMapImageLayer) layer).y);
		}
	}
}
