// Stand-in for libGDX's Batch (renamed build): only what the game calls. Nothing is rendered: draw calls do
// nothing; the colour and the projection matrix are kept because callers read them back.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.graphics.Color;

public class Batch {
	private final Color color = new Color();
	private final Matrix4 projection = new Matrix4();

	/** begin */
	public void a() {
	}

	/** end */
	public void b() {
	}

	/** flush */
	public void g() {
	}

	/** setColor */
	public void a(float r, float g, float b, float alpha) {
		color.I = r;
		color.J = g;
		color.K = b;
		color.L = alpha;
	}

	/** getColor */
	public Color d() {
		return color;
	}

	/** setProjectionMatrix (copies it) */
	public void a(Matrix4 matrix) {
		System.arraycopy(matrix.b, 0, projection.b, 0, 16);
	}

	/** getProjectionMatrix */
	public Matrix4 h() {
		return projection;
	}

	/** draw(texture, x, y) */
	public void a(Texture texture, float x, float y) {
	}

	/** draw(region, x, y) */
	public void a(TextureRegion region, float x, float y) {
	}

	/** draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation) */
	public void a(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
	}
}
