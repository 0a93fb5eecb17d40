package com.elletor.crazybike.ui;

/** Shown when a level fails: code 1 retries the level, code 2 goes back to the level list. */
public final class TryAgainDialog extends BaseDialog {

	public TryAgainDialog(float width, float height) {
		super(width, height, "out/try_again");
		addButton("out/retry_btn", i_2 / 2 - 90f, 1);
		addButton("out/list_btn", i_2 / 2 + 90f, 2);
	}
}
