package com.elletor.crazybike.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.elletor.crazybike.MainGame;

/**
 * Shown when a level is finished, with the stars won: code 1 is the next level, code 2 the level
 * list and code 3 a replay.
 */
public final class ResultDialog extends BaseDialog {

	private final Image[] stars = new Image[3];

	public ResultDialog(float width, float height) {
		super(width, height, "out/level_complete");
		for (int i = 0; i < stars.length; i++) {
			stars[i] = MainGame.createImage("out/icon_star_off");
			b(stars[i]);
			stars[i].b(i_2 / 2 + (i - 1.5f) * stars[i].i_2);
			stars[i].c(title.h_2 - stars[i].j_2 - 20f);
		}
		addButton("out/next_btn", i_2 / 2 - 140f, 1);
		addButton("out/list_btn", i_2 / 2, 2);
		addButton("out/retry_btn", i_2 / 2 + 140f, 3);
	}

	/** Lights the first count stars. */
	public void showStars(int count) {
		for (int i = 0; i < stars.length; i++) {
			stars[i].setDrawable(new TextureRegionDrawable(MainGame.getRegion(i < count ? "out/icon_star_on" : "out/icon_star_off")));
		}
	}
}
