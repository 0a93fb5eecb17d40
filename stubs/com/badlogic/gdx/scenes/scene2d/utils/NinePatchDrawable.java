// Stand-in for libGDX's NinePatchDrawable (renamed build): what Image(NinePatch) needs. It draws the
// patch's region over the bounds (nothing is rendered anyway).
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Batch;

public class NinePatchDrawable implements Drawable {
	public final NinePatch patch;

	public NinePatchDrawable(NinePatch patch) {
		this.patch = patch;
	}

	public float minWidth() { return patch.totalWidth(); }

	public float minHeight() { return patch.totalHeight(); }

	public void draw(Batch batch, float x, float y, float originX, float originY, float width,
			float height, float scaleX, float scaleY, float rotation) {
		batch.a(patch.region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}
}
