// Stand-in for libGDX's FreeTypeFontGenerator (renamed build): only what the game calls. The TrueType file is read
// through java.awt; generated fonts measure text, they draw nothing.
package com.badlogic.gdx.graphics.g2d.freetype;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class FreeTypeFontGenerator {
	private final Font font;

	public FreeTypeFontGenerator(FileHandle file) {
		try (InputStream in = file.read()) {
			font = Font.createFont(Font.TRUETYPE_FONT, in);
		} catch (IOException | FontFormatException e) {
			throw new RuntimeException("Couldn't load font: " + file.h(), e);
		}
	}

	/** generateFont */
	public BitmapFont a(FreeTypeFontParameter parameter) {
		return new BitmapFont(font.deriveFont((float) parameter.a_4));
	}

	public static class FreeTypeFontParameter {
		/** size in pixels */
		public int a_4 = 16;
		/** genMipMaps, minFilter, magFilter: taken, nothing is sampled */
		public boolean t;
		public Texture.TextureFilter minFilter, magFilter;
	}
}
