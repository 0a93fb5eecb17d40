// Stand-in for libGDX's Texture (renamed build): only what the game calls. It keeps the image's pixels
// (read from the PNG through javax.imageio) and uploads nothing.
package com.badlogic.gdx.graphics;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;
import com.badlogic.gdx.files.FileHandle;

public class Texture {
	public enum TextureFilter {
		Linear, MipMapLinearNearest
	}

	public final int width, height;
	private final BufferedImage image;
	/** data (glTextureData) */
	public final TextureData b_3 = new TextureData();

	public Texture(FileHandle file) {
		this(read(file));
	}

	public Texture(Pixmap pixmap) {
		this(copy(pixmap.image()));
	}

	private Texture(BufferedImage image) {
		this.image = image;
		width = image.getWidth();
		height = image.getHeight();
	}

	private static BufferedImage read(FileHandle file) {
		try (InputStream in = file.read()) {
			BufferedImage img = ImageIO.read(in);
			if (img == null) throw new RuntimeException("Not an image: " + file.h());
			return copy(img);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load file: " + file.h(), e);
		}
	}

	static BufferedImage copy(BufferedImage src) {
		BufferedImage img = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_ARGB);
		img.getGraphics().drawImage(src, 0, 0, null);
		return img;
	}

	/** setFilter: nothing is sampled, so it only is accepted. */
	public void setFilter(TextureFilter min, TextureFilter mag) {
	}

	/** dispose */
	public void c() {
	}

	/** The texture's data: hands out its pixels as a Pixmap. */
	public class TextureData {
		/** prepare: the pixels are already held. */
		public void b() {
		}

		/** consumePixmap: a new Pixmap with the texture's pixels (the caller disposes it). */
		public Pixmap h() {
			Pixmap p = new Pixmap(width, height, Pixmap.Format.RGBA8888);
			p.set(image);
			return p;
		}
	}
}
