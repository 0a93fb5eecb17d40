// Stand-in for libGDX's NinePatch (renamed build): only what the game calls. Its size is its region's size.
package com.badlogic.gdx.graphics.g2d;

public class NinePatch {
	public final TextureRegion region;

	/** The insets (left, right, top, bottom) only matter when drawing, and nothing is drawn. */
	public NinePatch(TextureRegion region, int left, int right, int top, int bottom) {
		this.region = region;
	}

	public float totalWidth() {
		return region.q;
	}

	public float totalHeight() {
		return region.r;
	}
}
