/*
 * Builds a popup of two flag buttons that a separate toggle actor shows and hides, and uses it to
 * pick the game language. Each toggle click flips the flag that the constructor clears. A flag
 * click clears that flag, writes a language index into the shared MainGame.strings and fires an
 * AdErrorEvent with code 1 on the panel, which MainMenuScreen's listener turns into
 * notifyListener(3).
 */
package com.elletor.crazybike.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ralronix.storage.AdErrorEvent;
import com.ralronix.widget.ScaleButton;
import com.elletor.crazybike.MainGame;

public final class LanguagePanel extends Group {

	public LanguagePanel(Actor toggleButton) {
		super();
		r_3 = false;
		// background & size
		Actor background = MainGame.createImage("out/lang_select_panel");
		b(background);
		c(background.i_2, background.j_2);
		// flag buttons
		ScaleButton btId = new ScaleButton(MainGame.createImage("out/flag_id"));
		b(btId);
		btId.a(18f, 13f);
		ScaleButton btEn = new ScaleButton(MainGame.createImage("out/flag_en"));
		b(btEn);
		btEn.a(135f, 13f);

		// set state to hidden
		e = false;
		// listeners
		toggleButton.a(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x) {
				// A second click on the toggle undoes the first, because the value is inverted
				// rather than set.
				LanguagePanel.this.e = !LanguagePanel.this.e;
			}
		});
		btId.a(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x) {
				LanguagePanel.this.e = false;
				// Index 1 belongs to the flag_id button and 0 to flag_en. The event fires after
				// the index is written, so a listener sees the new language.
				MainGame.strings.language = 1;
				LanguagePanel.this.a(new AdErrorEvent(1));
			}
		});
		btEn.a(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x) {
				LanguagePanel.this.e = false;
				MainGame.strings.language = 0;
				LanguagePanel.this.a(new AdErrorEvent(1));
			}
		});
	}

}
