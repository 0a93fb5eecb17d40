// Stand-in for libGDX's Pixmap (renamed build): only what the game calls. Pixels live in a BufferedImage kept by
// the Gdx2DPixmap registry.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class Pixmap {
	public enum Format {
		RGBA8888
	}

	/** the native pixmap */
	public final Gdx2DPixmap a_4;
	/** the drawing colour, RGBA8888 */
	public int color;

	public Pixmap(int width, int height, Format format) {
		a_4 = new Gdx2DPixmap(width, height);
	}

	BufferedImage image() {
		return Gdx2DPixmap.image(a_4.a);
	}

	void set(BufferedImage src) {
		Graphics2D g = image().createGraphics();
		g.drawImage(src, 0, 0, null);
		g.dispose();
	}

	/** setColor to white with the given alpha (0..1). */
	public void a(float alpha) {
		color = 0xffffff00 | Math.round(alpha * 255);
	}

	/** drawPixmap(src, x, y, srcX, srcY, srcWidth, srcHeight), blended over what is there. */
	public void a(Pixmap src, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
		Graphics2D g = image().createGraphics();
		g.drawImage(src.image(), x, y, x + srcWidth, y + srcHeight, srcX, srcY, srcX + srcWidth, srcY + srcHeight, null);
		g.dispose();
	}

	/** dispose */
	public void c() {
		a_4.dispose();
	}
}
