/*
 * A HUD group that shows elapsed seconds on one label as minutes and zero-padded seconds.
 */
package com.elletor.crazybike.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ralronix.engine.ActorFactory;
import com.elletor.crazybike.MainGame;

/** The HUD's clock, in minutes and seconds. */
public final class TimeCounter extends Group {

	private final Label label = ActorFactory.createLabel("", MainGame.mediumFont, new Color(255));

	public TimeCounter() {
		r_3 = false;
		b(label);
		setTime(0);
		c(label.i_2, label.j_2);
	}

	public void setTime(int seconds) {
		// For 125 seconds: 125 / 60 is 2 and 125 % 60 is 5, which is below 10, so "0" is added and
		// the text is "2:05".
		label.setText(seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60);
	}
}
