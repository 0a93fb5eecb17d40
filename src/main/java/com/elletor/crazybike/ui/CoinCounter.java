/*
 * A HUD group that holds one label reading "Coins N", which setCount updates.
 */
package com.elletor.crazybike.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ralronix.engine.ActorFactory;
import com.elletor.crazybike.MainGame;

/** The HUD's count of collected coins. */
public final class CoinCounter extends Group {

	private final Label label = ActorFactory.createLabel("", MainGame.mediumFont, new Color(0xffed0bff));

	public CoinCounter() {
		r_3 = false;
		b(label);
		// Gives the label its starting text "Coins 0" before the next line reads the label's i_2
		// and j_2.
		setCount(0);
		c(label.i_2, label.j_2);
	}

	public void setCount(int count) {
		label.setText("Coins " + count);
	}
}
