// Stand-in for libGDX's TiledMapImageLayer (renamed build): only what the game calls.
package com.badlogic.gdx.maps.tiled;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapLayer;

public class TiledMapImageLayer extends MapLayer {
	public final TextureRegion region;
	public final int x, y;

	public TiledMapImageLayer(TextureRegion region, int x, int y) {
		this.region = region;
		this.x = x;
		this.y = y;
	}
}
