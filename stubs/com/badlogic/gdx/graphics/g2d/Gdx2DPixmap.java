// Stand-in for libGDX's Gdx2DPixmap (renamed build): only what the game calls. The native pixmap is a
// BufferedImage (ARGB) kept in a registry under its long handle; colours are RGBA8888 ints.
package com.badlogic.gdx.graphics.g2d;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

public class Gdx2DPixmap {
	private static final Map<Long, BufferedImage> images = new HashMap<>();
	private static long next = 1;

	/** basePtr (the handle), width, height */
	public final long a;
	public final int b, c;

	public Gdx2DPixmap(int width, int height) {
		b = width;
		c = height;
		synchronized (images) {
			a = next++;
			images.put(a, new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
		}
	}

	public static BufferedImage image(long handle) {
		synchronized (images) {
			BufferedImage img = images.get(handle);
			if (img == null) throw new IllegalStateException("Pixmap disposed: " + handle);
			return img;
		}
	}

	public void dispose() {
		synchronized (images) {
			images.remove(a);
		}
	}

	public static int getPixel(long pixmap, int x, int y) {
		int argb = image(pixmap).getRGB(x, y);
		return (argb << 8) | (argb >>> 24);
	}

	/** Outline of a rectangle. */
	public static void drawRect(long pixmap, int x, int y, int width, int height, int color) {
		Graphics2D g = graphics(pixmap, color);
		g.drawRect(x, y, width - 1, height - 1);
		g.dispose();
	}

	/** Outline of a circle. */
	public static void drawCircle(long pixmap, int x, int y, int radius, int color) {
		Graphics2D g = graphics(pixmap, color);
		g.drawOval(x - radius, y - radius, radius * 2, radius * 2);
		g.dispose();
	}

	private static Graphics2D graphics(long pixmap, int rgba) {
		Graphics2D g = image(pixmap).createGraphics();
		g.setColor(new java.awt.Color((rgba >>> 24) & 0xff, (rgba >>> 16) & 0xff, (rgba >>> 8) & 0xff, rgba & 0xff));
		return g;
	}
}
