/*
 * Draws the main menu: a fitted background, a title, a play button, a sound toggle, a language
 * button with its LanguagePanel and a music credit image. Choices go out through notifyListener: 2
 * for play, 3 when the language panel reports code 1, and 1 for back or escape.
 */
package com.elletor.crazybike.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ralronix.storage.AdEventListener;
import com.ralronix.engine.BaseScreen;
import com.ralronix.widget.ScaleButton;
import com.elletor.crazybike.MainGame;
import com.elletor.crazybike.SoundToggle;

public final class MainMenuScreen extends BaseScreen {

	private ScaleButton playButton;

	@Override
	public void onReady() {
		fitActor(MainGame.createImage("bgs/intro_bg"), false);

		// title
		Image title = MainGame.createImage("out/title");
		addToGameStage(title);
		title.b(20f);
		title.c(getHeight() - title.j_2 - 20f);

		// play button
		playButton = new ScaleButton(MainGame.createImage("out/play_btn"));
		addToGameStage(playButton);
		playButton.c(20f);
		centerHorizontally(playButton);
		playButton.a(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x) {
				notifyListener(2);
				MainGame.sound.play("click.ogg", 1f);
			}
		});

		SoundToggle soundButton = new SoundToggle();
		addToGameStage(soundButton);
		soundButton.b(getWidth() - soundButton.i_2 - 25f);
		soundButton.c(getHeight() - soundButton.j_2 - 25f);

		// language button
		ScaleButton btnLang = new ScaleButton(MainGame.createImage("out/lang_btn"));
		// Placed 25 left of the sound button, so the sound button must be positioned first.
		btnLang.b(soundButton.g_3 - btnLang.i_2 - 25f);
		btnLang.c(getHeight() - btnLang.j_2 - 25f);

		// language panel
		LanguagePanel langPanel = new LanguagePanel(btnLang);
		addToGameStage(langPanel);
		// The panel is placed from the button's f() and e(), overlapping it by 6 on each axis.
		langPanel.b(btnLang.f() - langPanel.i_2 + 6f);
		langPanel.c(btnLang.e() - langPanel.j_2 + 6f);
		// Added after the panel so, by scene2d draw order, the button is drawn over the panel
		// where they overlap.
		addToGameStage(btnLang);
		langPanel.a(new AdEventListener() {
			@Override
			public void onError(int code) {
				// Only code 1, sent when a language is picked, triggers a notification; other
				// codes are ignored.
				if (code == 1) {
					notifyListener(3);
				}
			}
		});

		// music credit
		Image musicIcon = MainGame.createImage("out/music_credit");
		addToGameStage(musicIcon);
		musicIcon.a(getWidth() - musicIcon.i_2 - 10f, 10f);

	}

	@Override
	public boolean a(int keyCode) {
		// back or escape key
		if (keyCode == 4 || keyCode == 131) {
			notifyListener(1);
			playButton.e = false;
		} else {
			return super.a(keyCode);
		}
		return true;
	}
}
