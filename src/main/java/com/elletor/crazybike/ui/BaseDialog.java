package com.elletor.crazybike.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ralronix.storage.AdErrorEvent;
import com.ralronix.storage.AdEventListener;
import com.ralronix.widget.ScaleButton;
import com.elletor.crazybike.MainGame;

/**
 * A screen-sized group with a backdrop, a centred 465 by 317 panel and a title, built like
 * NotEnoughStarsDialog. Its buttons fire AdErrorEvent(code) to the listener.
 */
abstract class BaseDialog extends Group {

	final Image dialogBg;
	final Image title;

	BaseDialog(float width, float height, String titleRegion) {
		super();
		r_3 = false;
		c(width, height);

		// overlay
		Actor overlay = new Actor();
		overlay.c(i_2, j_2);
		b(overlay);

		// background
		NinePatch bg = new NinePatch(
				MainGame.getRegion("out/dialog2_bg"), 50, 50, 50, 50);
		dialogBg = new Image(bg);
		dialogBg.c(465f, 317f);
		b(dialogBg);
		dialogBg.b((i_2 - dialogBg.i_2) / 2);
		dialogBg.c((j_2 - dialogBg.j_2) / 2);

		// title
		title = MainGame.createImage(titleRegion);
		b(title);
		title.b((i_2 - title.i_2) / 2);
		title.c(dialogBg.e() - title.j_2 - 35f);
	}

	/** Adds a button centred on x, 25 above the panel's bottom, that sends code. */
	final void addButton(String region, float x, final int code) {
		ScaleButton button = new ScaleButton(MainGame.createImage(region));
		b(button);
		button.b(x - button.i_2 / 2f);
		button.c(dialogBg.h_2 + 25f);
		button.a(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x) {
				BaseDialog.this.a(new AdErrorEvent(code));
			}
		});
	}

	public final void setListener(AdEventListener listener) {
		a(listener);
	}
}
