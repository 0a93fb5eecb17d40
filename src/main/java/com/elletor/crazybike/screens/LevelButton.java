/*
 * Draws a level tile: a ScaleButton wrapping a group with the lock or level icon, the level number
 * and three star images. A capture listener on the button stores this tile in the event's b, which
 * LevelSelectScreen's shared click listener casts back to read level and requiredStars. setLocked
 * switches the icon, touchability and stars together, and the draw override skips tiles whose
 * accumulated coordinate falls outside a range.
 */
package com.elletor.crazybike.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ralronix.engine.ActorFactory;
import com.ralronix.widget.ScaleButton;
import com.elletor.crazybike.MainGame;

public final class LevelButton extends Group {

	private Group panel;
	private Image lockIcon;
	public int level;
	private ScaleButton button;
	private Label levelLabel;
	Image star1, star2, star3;
	/**
	 * Stays 0 unless LevelSelectScreen sets it. That screen blocks a click while its star total is
	 * below this value, so a 0 never blocks.
	 */
	int requiredStars;

	public LevelButton(int level) {
		this.level = level;
		r_3 = false;
		// background
		panel = new Group();
		panel.r_3 = false;
		lockIcon = MainGame.createImage("out/icon_locked");
		panel.b(lockIcon);
		// Runs before the label and stars are centred, since their offsets divide this tile's i_2,
		// which takes the lock icon's measures here.
		c(lockIcon.i_2, lockIcon.j_2);
		panel.c(lockIcon.i_2, lockIcon.j_2);
		// level number
		levelLabel = ActorFactory.createLabel(String.valueOf(level),
				MainGame.largeFont, new Color(255));
		panel.b(levelLabel);
		levelLabel.b((i_2 - levelLabel.i_2) / 2);
		levelLabel.c(24f);
		// stars
		star1 = MainGame.createImage("out/icon_star_off");
		star2 = MainGame.createImage("out/icon_star_off");
		star3 = MainGame.createImage("out/icon_star_off");
		// star2 is placed first because star1 and star3 take their offsets from star2's fields.
		panel.b(star2);
		star2.c(12f);
		star2.b((i_2 - star2.i_2) / 2);
		panel.b(star1);
		star1.c(star2.h_2);
		star1.b(star2.g_3 - star1.i_2);
		panel.b(star3);
		star3.c(star2.h_2);
		star3.b(star2.f());
		// button
		button = new ScaleButton(panel);
		b(button);
		button.addCaptureListener(new EventListener() {
			@Override
			public boolean handle(Event event) {
				// Every event captured on the button carries this tile, so one listener can serve
				// all tiles.
				event.b = LevelButton.this;
				return true;
			}
		});
	}

	@Override
	public void a(Batch batch, float parentAlpha) {
		// skip drawing if not visible
		float y = g_3;
		Actor parent = b_3;
		while (parent != null) {
			y += parent.g_3;
			parent = parent.b_3;
		}
		if (y < -i_2 || y > a_4.b.b) {
			return;
		}
		super.a(batch, parentAlpha);
	}

	public void setLocked(boolean value) {
		if (value) {
			lockIcon.setDrawable(new TextureRegionDrawable(MainGame.getRegion("out/icon_locked")));
			touchable = Touchable.disabled;
			star1.e = false;
			star2.e = false;
			star3.e = false;
		} else {
			// Unlocking swaps in the "out/icon" region and re-enables touch. The locked branch
			// reverses both, so a tile can be toggled either way any number of times.
			lockIcon.setDrawable(new TextureRegionDrawable(MainGame.getRegion("out/icon")));
			touchable = Touchable.enabled;
			star1.e = true;
			star2.e = true;
			star3.e = true;
		}
	}
}
