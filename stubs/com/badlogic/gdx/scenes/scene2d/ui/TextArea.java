// Stand-in for libGDX's TextArea (renamed build): only what the game calls (a multi-line text field).
package com.badlogic.gdx.scenes.scene2d.ui;

public class TextArea extends TextField {
	/** The height fits the text's lines. */
	public TextArea(String text, TextField.TextFieldStyle style) {
		super(text, style);
		e(style.a.textHeight(text));
	}
}
