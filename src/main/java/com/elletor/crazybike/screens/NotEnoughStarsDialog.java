/*
 * Shows a dialog that fills the given width and height, telling the player how many stars a level
 * needs. A bare Actor covers the whole area under a centred 465 by 317 nine-patch panel with a
 * title image, a message and an OK button. The message joins strings 1 and 2 around the star
 * count. OK fires AdErrorEvent(0) on the group, which LevelSelectScreen handles by removing the
 * dialog and re-enabling input.
 */
package com.elletor.crazybike.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.ralronix.storage.AdErrorEvent;
import com.ralronix.widget.ScaleButton;
import com.elletor.crazybike.MainGame;

public final class NotEnoughStarsDialog extends Group {

	public NotEnoughStarsDialog(float width, float height, int requiredStars) {
		super();
		r_3 = false;
		c(width, height);

		// overlay
		Actor overlay = new Actor();
		// A plain Actor sized to the whole dialog, so presses outside the panel hit it rather than
		// actors beneath.
		overlay.c(i_2, j_2);
		b(overlay);

		// background
		NinePatch bg = new NinePatch(
				MainGame.getRegion("out/dialog2_bg"), 50, 50, 50, 50);
		Image dialogBg = new Image(bg);
		dialogBg.c(465f, 317f);
		b(dialogBg);
		dialogBg.b((i_2 - dialogBg.i_2) / 2);
		dialogBg.c((j_2 - dialogBg.j_2) / 2);

		// title
		Image title = MainGame.createImage("out/not_enough_stars");
		b(title);
		title.b((i_2 - title.i_2) / 2);
		title.c(dialogBg.e() - title.j_2 - 35f);

		// message
		String s1 = MainGame.strings.get(1);
		String s2 = MainGame.strings.get(2);
		// With 12 required stars this yields string 1, then " 12 ", then string 2.
		String msg = s1 + " " + requiredStars + " " + s2;
		TextField.TextFieldStyle style = new TextField.TextFieldStyle();
		style.a = MainGame.mediumFont;
		style.fontColor = new Color(0xffed0bff);
		TextArea message = new TextArea(msg, style);
		message.c(370f, 120f);
		// Disabled so taps on the text don't reach the TextArea's own editing input.
		message.touchable = Touchable.disabled;
		b(message);
		message.b((i_2 - message.i_2) / 2);
		// Set after the title is placed, since this offset is taken from the title's h_2.
		message.c(title.h_2 - message.j_2 - 30f);

		// ok-button
		ScaleButton okButton = new ScaleButton(MainGame.createImage("out/ok_btn"));
		b(okButton);
		okButton.b((i_2 - okButton.i_2) / 2f);
		okButton.c(dialogBg.h_2 + 25f);
		okButton.a(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x) {
				NotEnoughStarsDialog.this.a(new AdErrorEvent(0));
			}
		});

	}

}
