// Stand-in for libGDX's BitmapFont (renamed build): only what the game and the stand-in's labels use. Nothing is
// drawn; text sizes come from the TrueType font's own metrics (java.awt, headless).
package com.badlogic.gdx.graphics.g2d;

import java.awt.Font;
import java.awt.font.FontRenderContext;

public class BitmapFont {
	private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);
	private final Font font;

	/** font: the TrueType font at its pixel size */
	public BitmapFont(Font font) {
		this.font = font;
	}

	/** Width of the widest line. */
	public float textWidth(String text) {
		float width = 0;
		for (String line : text.split("\n", -1))
			width = Math.max(width, (float) font.getStringBounds(line, CONTEXT).getWidth());
		return width;
	}

	/** Distance from one baseline to the next. */
	public float lineHeight() {
		return font.getLineMetrics("Ag", CONTEXT).getHeight();
	}

	/** Height of the text's lines. */
	public float textHeight(String text) {
		return text.split("\n", -1).length * lineHeight();
	}
}
