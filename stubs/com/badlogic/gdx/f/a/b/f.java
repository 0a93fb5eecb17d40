// Stand-in for libGDX's scene2d Label (renamed build): only what the game calls. It takes the size of its
// text in the style's font (also when the text changes: no layout container sizes it); drawing renders nothing.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;

public class f extends b_2 {
	public String text;
	public final a style;

	/** LabelStyle */
	public static class a {
		/** font */
		public com.badlogic.gdx.graphics.g2d.b a;
		/** fontColor */
		public com.badlogic.gdx.graphics.b b;
	}

	public f(String text, a style) {
		this.style = style;
		a(text);
	}

	/** setText */
	public void a(String text) {
		this.text = text;
		c(style.a.textWidth(text), style.a.textHeight(text));
	}
}
