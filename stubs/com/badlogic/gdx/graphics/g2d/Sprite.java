// Stand-in for libGDX's Sprite (renamed build): only what the game calls. It keeps its geometry; drawing hands it
// to the batch, which renders nothing.
package com.badlogic.gdx.graphics.g2d;

public class Sprite extends TextureRegion {
	private float x, y, width, height, originX, originY, rotation, scaleX = 1, scaleY = 1;
	private float alpha = 1;

	public Sprite(TextureRegion region) {
		super(region);
		width = region.q;
		height = region.r;
		originX = width / 2;
		originY = height / 2;
	}

	/** getWidth, getHeight */
	public float c() {
		return width;
	}

	public float d() {
		return height;
	}

	/** setX, setY */
	public void a(float x) {
		this.x = x;
	}

	public void b(float y) {
		this.y = y;
	}

	/** setOrigin */
	public void c(float x, float y) {
		originX = x;
		originY = y;
	}

	/** setRotation (degrees) */
	public void d(float degrees) {
		rotation = degrees;
	}

	/** setAlpha */
	public void c(float a) {
		alpha = a;
	}

	/** setScale */
	public void d(float x, float y) {
		scaleX = x;
		scaleY = y;
	}

	/** draw */
	public void a(Batch batch) {
		batch.a(this, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}
}
