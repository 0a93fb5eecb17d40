package com.elletor.crazybike.screens;

import com.badlogic.gdx.f.a.b.d;
import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c.j;
import com.badlogic.gdx.f.a.c_2;
import com.badlogic.gdx.f.a.i;
import com.ralronix.engine.ActorFactory;
import com.ralronix.widget.ScaleButton;
import com.elletor.crazybike.MainGame;

/**
 * Level tile. Both this group and panel are passed lockIcon's i_2 and j_2, and the label and stars
 * below are laid out against those values.
 */
public final class LevelButton extends com.badlogic.gdx.f.a.e {

	private com.badlogic.gdx.f.a.e panel;
	private d lockIcon;
	public int level;
	private ScaleButton button;
	private f levelLabel;
	d star1, star2, star3;
	int requiredStars;

	public LevelButton(int level) {
		this.level = level;
		r_3 = false;
		// background
		panel = new com.badlogic.gdx.f.a.e();
		panel.r_3 = false;
		lockIcon = MainGame.createImage("out/icon_locked");
		panel.b(lockIcon);
		c(lockIcon.i_2, lockIcon.j_2);
		panel.c(lockIcon.i_2, lockIcon.j_2);
		// level number
		levelLabel = ActorFactory.createLabel(String.valueOf(level),
				MainGame.largeFont, new com.badlogic.gdx.graphics.b(255));
		panel.b(levelLabel);
		// Centring reads this group's i_2, which the c call above sets, so this must stay after
		// it.
		levelLabel.b((i_2 - levelLabel.i_2) / 2);
		levelLabel.c(24f);
		// stars
		star1 = MainGame.createImage("out/icon_star_off");
		star2 = MainGame.createImage("out/icon_star_off");
		star3 = MainGame.createImage("out/icon_star_off");
		// star2 is placed first because star1 and star3 take their positions from star2's g_3, h_2
		// and f().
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
		button.b(new com.badlogic.gdx.f.a.d() {
			@Override
			public boolean a(c_2 event) {
				// The shared listener in LevelSelectScreen casts event.b back to LevelButton, so
				// it must be this tile.
				event.b = LevelButton.this;
				return true;
			}
		});
	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
		// skip drawing if not visible
		float y = g_3;
		b_2 parent = b_3;
		while (parent != null) {
			y += parent.g_3;
			parent = parent.b_3;
		}
		if (y < -i_2 || y > a_4.b.b) {
			return;
		}
		super.a(batch, parentAlpha);
	}

	/**
	 * Lock state and the e of all three stars always change together.
	 */
	public void setLocked(boolean value) {
		if (value) {
			lockIcon.a(new j(MainGame.getRegion("out/icon_locked")));
			d_3 = i.b;
			star1.e = false;
			star2.e = false;
			star3.e = false;
		} else {
			lockIcon.a(new j(MainGame.getRegion("out/icon")));
			d_3 = i.a;
			star1.e = true;
			star2.e = true;
			star3.e = true;
		}
	}
}
