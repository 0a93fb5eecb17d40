package com.elletor.crazybike.ui;

/** Shown when a level pauses: code 1 resumes, code 2 goes back to the level list. */
public final class PauseDialog extends BaseDialog {

	public PauseDialog(float width, float height) {
		super(width, height, "out/paused");
		addButton("out/resume_btn", i_2 / 2 - 90f, 1);
		addButton("out/list_btn", i_2 / 2 + 90f, 2);
	}
}
