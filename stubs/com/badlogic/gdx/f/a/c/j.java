// Stand-in for libGDX's TextureRegionDrawable (renamed build): only what the game calls.
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.graphics.g2d.o;

public class j implements k {
	public final o region;

	public j(o region) {
		this.region = region;
	}

	public float minWidth() { return region.q; }

	public float minHeight() { return region.r; }

	public void draw(com.badlogic.gdx.graphics.g2d.a batch, float x, float y, float originX, float originY, float width,
			float height, float scaleX, float scaleY, float rotation) {
		batch.a(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}
}
