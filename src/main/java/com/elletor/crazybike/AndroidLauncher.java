/*
 * Puts the game's view and an ad banner in one layout and turns the game's integer action codes
 * into activity work: 1 finishes, 4 and 5 show and hide the banner, and 6 stores a language index
 * taken from the device locale. The banner listener keeps MainGame.scrollOffset equal to the
 * banner's height in game units, or zero when it is hidden, and has the level list refresh after
 * each change.
 */
package com.elletor.crazybike;

import java.util.Locale;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.Gdx;
import com.ralronix.banner.AdmobBanner;
import com.ralronix.banner.BannerAd;
import com.ralronix.engine.BaseGame;

/**
 * The start: hosts the game's view with the banner above it and answers MainGame's navigation
 * codes.
 */
public class AndroidLauncher extends AndroidApplication implements Navigator {
	static final String AD_UNIT_ID = "crazybike-banner";
	static final String AD_KEYWORD = "game";

	private MainGame game;
	BannerAd banner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout layout = new RelativeLayout(this);
		game = new MainGame(this);
		layout.addView(initializeForView(game));
		banner = new AdmobBanner(this, layout, AD_UNIT_ID, AD_KEYWORD);
		banner.listener = new BannerAd.BannerListener() {
			@Override
			public void onShown(float adHeight) {
				// the banner's height in the game's units
				MainGame.scrollOffset = adHeight * BaseGame.designHeight / Gdx.graphics.getHeight();
				// The list is refreshed after the offset is written, so it is laid out with the
				// new value.
				game.refreshLevelList();
			}

			@Override
			public void onHidden() {
				MainGame.scrollOffset = 0;
				game.refreshLevelList();
			}
		};
		setContentView(layout);
	}

	@Override
	protected void onPause() {
		banner.pause();
		super.onPause();
	}

	@Override
	public void navigate(int action) {
		if (action == 1) {
			finish();
		} else if (action == 4) {
			banner.show();
		} else if (action == 5) {
			banner.hide();
		} else if (action == 6) {
			// Indonesian may come back as the legacy code "in" or as "id"; either one selects
			// index 1, and any other language selects 0.
			String lang = Locale.getDefault().getLanguage();
			MainGame.settings.setLanguage(lang.equals("in") || lang.equals("id") ? 1 : 0);
		}
	}

	@Override
	public void navigate(String screenName) {
		Gdx.app.log("Navigator", "screen " + screenName);
	}
}
