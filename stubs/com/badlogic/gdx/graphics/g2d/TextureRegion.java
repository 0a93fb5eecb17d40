// Stand-in for libGDX's TextureRegion (renamed build): only what the game calls.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
	/** texture */
	public Texture l;
	/** regionWidth, regionHeight */
	public int q, r;
	private int x, y;
	private boolean flipX, flipY;

	public TextureRegion(Texture texture) {
		this(texture, 0, 0, texture.width, texture.height);
	}

	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		l = texture;
		this.x = x;
		this.y = y;
		q = width;
		r = height;
	}

	public TextureRegion(TextureRegion region) {
		this(region.l, region.x, region.y, region.q, region.r);
		flipX = region.flipX;
		flipY = region.flipY;
	}

	/** A part of another region, at x, y inside it. */
	public TextureRegion(TextureRegion region, int x, int y, int width, int height) {
		this(region.l, region.x + x, region.y + y, width, height);
	}

	void set(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		q = width;
		r = height;
	}

	/** getRegionX, getRegionY */
	public int h() {
		return x;
	}

	public int i() {
		return y;
	}

	/** flip */
	public void a(boolean x, boolean y) {
		if (x) flipX = !flipX;
		if (y) flipY = !flipY;
	}
}
