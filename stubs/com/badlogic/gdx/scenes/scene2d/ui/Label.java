// Stand-in for libGDX's scene2d Label (renamed build): only what the game calls. It takes the size of its
// text in the style's font (also when the text changes: no layout container sizes it); drawing renders nothing.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Label extends Actor {
	public String text;
	public final LabelStyle style;

	public static class LabelStyle {
		/** font */
		public BitmapFont a;
		/** fontColor */
		public Color b;
	}

	public Label(String text, LabelStyle style) {
		this.style = style;
		setText(text);
	}

	public void setText(String text) {
		this.text = text;
		c(style.a.textWidth(text), style.a.textHeight(text));
	}
}
