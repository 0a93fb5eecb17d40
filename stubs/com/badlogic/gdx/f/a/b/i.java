// Stand-in for libGDX's TextArea (renamed build): only what the game calls (a multi-line text field).
package com.badlogic.gdx.f.a.b;

public class i extends j {
	/** The height fits the text's lines. */
	public i(String text, j.g style) {
		super(text, style);
		e(style.a.textHeight(text));
	}
}
