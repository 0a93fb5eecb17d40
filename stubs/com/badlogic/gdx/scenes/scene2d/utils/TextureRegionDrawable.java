// Stand-in for libGDX's TextureRegionDrawable (renamed build): only what the game calls.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;

public class TextureRegionDrawable implements Drawable {
	/**
	 * Unlike libGDX, which can swap the region through setRegion, this region is fixed once
	 * constructed.
	 */
	public final TextureRegion region;

	public TextureRegionDrawable(TextureRegion region) {
		this.region = region;
	}

	public float minWidth() { return region.q; }

	public float minHeight() { return region.r; }

	public void draw(Batch batch, float x, float y, float originX, float originY, float width,
			float height, float scaleX, float scaleY, float rotation) {
		batch.a(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}
}
