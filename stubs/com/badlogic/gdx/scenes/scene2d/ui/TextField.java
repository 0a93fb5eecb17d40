// Stand-in for libGDX's TextField (renamed build): what TextArea needs. It holds its text and
// style; drawing renders nothing.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class TextField extends Actor {
	/** Preferred width of a text field without a set size. */
	private static final float PREF_WIDTH = 150;
	public final String text;
	public final TextFieldStyle style;

	public static class TextFieldStyle {
		/** font */
		public BitmapFont a;
		public Color fontColor;
	}

	public TextField(String text, TextFieldStyle style) {
		this.text = text;
		this.style = style;
		c(PREF_WIDTH, style.a.lineHeight());
	}
}
