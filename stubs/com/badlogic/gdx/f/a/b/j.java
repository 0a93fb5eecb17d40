// Stand-in for libGDX's TextField (renamed build): what the text area f.a.b.i needs. It holds its text and
// style; drawing renders nothing.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;

public class j extends b_2 {
	/** Preferred width of a text field without a set size. */
	private static final float PREF_WIDTH = 150;
	public final String text;
	public final g style;

	/** TextFieldStyle */
	public static class g {
		/** font */
		public com.badlogic.gdx.graphics.g2d.b a;
		/** fontColor */
		public com.badlogic.gdx.graphics.b b;
	}

	public j(String text, g style) {
		this.text = text;
		this.style = style;
		c(PREF_WIDTH, style.a.lineHeight());
	}
}
