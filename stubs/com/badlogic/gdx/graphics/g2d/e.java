// Stand-in for libGDX's NinePatch (renamed build): only what the game calls. Its size is its region's size.
package com.badlogic.gdx.graphics.g2d;

public class e {
	public final o region;
	public final int left, right, top, bottom;

	public e(o region, int left, int right, int top, int bottom) {
		this.region = region;
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}

	public float totalWidth() {
		return region.q;
	}

	public float totalHeight() {
		return region.r;
	}
}
