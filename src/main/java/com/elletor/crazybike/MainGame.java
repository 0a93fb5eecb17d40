/*
 * Boots the game and routes between its screens. a() creates the shared prefs and string table,
 * queues the atlas, music and sounds, and shows a SplashScreen. Its onFinish callback builds the
 * atlas, fonts and SoundManager from the loaded assets, then opens the intro, or a level when
 * skipMenus is set. Each screen gets a listener whose event codes release the current screen and
 * build the next one, and each step is reported to the Navigator. The static fields are shared
 * with other screens and widgets, and b() advances SoundManager's fades and delayed sounds every
 * frame.
 */
package com.elletor.crazybike;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.ralronix.storage.StringTable;
import com.ralronix.engine.BaseGame;
import com.ralronix.engine.BaseScreen;
import com.ralronix.engine.SoundManager;
import com.ralronix.loading.SplashScreen;
import com.elletor.crazybike.entities.LevelScreen;
import com.elletor.crazybike.screens.LevelSelectScreen;
import com.elletor.crazybike.screens.MainMenuScreen;

public final class MainGame extends BaseGame {
	public static GamePrefs settings;
	public static StringTable strings;
	Navigator navigator;
	public static boolean skipMenus = false;

	private MainMenuScreen introScreen;
	LevelSelectScreen levelListScreen;
	private LevelScreen levelScreen;

	private AssetManager assets;
	public static SoundManager sound;

	public static float scrollOffset = 0;

	public static BitmapFont mediumFont;
	public static BitmapFont largeFont;

	private static TextureAtlas atlas;

	public static TextureAtlas getAtlas() {
		return atlas;
	}

	/**
	 * In language 1, a region named name + "_id" replaces name when the atlas has one, e.g.
	 * "out/sound_on_btn" becomes "out/sound_on_btn_id"; otherwise the plain region is returned. It
	 * needs strings and atlas to be set, so it only works after the splash has finished.
	 */
	public static TextureRegion getRegion(String name) {
		if (MainGame.strings.language == 1) {
			if (atlas.findRegion(name + "_id") != null) {
				name = name + "_id";
			}
		}
		return atlas.findRegion(name);
	}

	public static Image createImage(String name) {
		return new Image(getRegion(name));
	}

	public MainGame(Navigator navigator) {
		this.navigator = navigator;
	}

	@Override
	public void a() {
		settings = new GamePrefs();
		strings = new StringTable(Gdx.files.internal("lang.csv"));
		Gdx.input.d();
		Gdx.app.getVersion();

		assets = new AssetManager();
		// SplashScreen stays in its waiting phase until assets.update() returns true.
		assets.load("images/pack.atlas", TextureAtlas.class);
		assets.load("musics/music2.mp3", Music.class);
		assets.load("musics/bike.ogg", Music.class);
		assets.load("musics/failed.ogg", Music.class);
		assets.load("musics/success.ogg", Music.class);
		assets.load("musics/intro.mp3", Music.class);

		assets.load("sounds/crash.ogg", Sound.class);
		assets.load("sounds/coin.ogg", Sound.class);
		assets.load("sounds/click.ogg", Sound.class);
		assets.load("sounds/tada.ogg", Sound.class);
		assets.load("sounds/explode.ogg", Sound.class);
		assets.load("sounds/bike_ring.mp3", Sound.class);
		assets.load("sounds/scream.ogg", Sound.class);
		assets.load("sounds/finish.ogg", Sound.class);
		assets.load("sounds/stone.ogg", Sound.class);
		assets.load("sounds/wood.ogg", Sound.class);
		assets.load("sounds/box.ogg", Sound.class);
		assets.load("sounds/laugh.ogg", Sound.class);

		scrollOffset = 0;

		// onFinish runs only after the splash has seen assets.update() return true and its fade
		// time has elapsed, so every asset queued above is loaded by the time it is read here.
		a(new SplashScreen(assets, "logo.png", "sounds/bike_ring.mp3", new SplashScreen.OnFinishListener() {
			@Override
			public void onFinish() {
				atlas = assets.get("images/pack.atlas", TextureAtlas.class);
				FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/angrybirds-regular.ttf"));
				FreeTypeFontGenerator.FreeTypeFontParameter params = new FreeTypeFontGenerator.FreeTypeFontParameter();
				params.t = true;
				params.minFilter = Texture.TextureFilter.MipMapLinearNearest;
				params.magFilter = Texture.TextureFilter.Linear;
				// The same parameter object is reused; only a_4 changes, set to 32 for mediumFont
				// and then 42 for largeFont.
				params.a_4 = 32;
				mediumFont = generator.a(params);

				params.a_4 = 42;
				largeFont = generator.a(params);

				sound = new SoundManager(assets, "sounds", "musics");
				// Either the stored mute flag or skipMenus pauses the manager before any screen
				// starts music.
				if (settings.isMuted()) {
					sound.setPaused(true);
				}
				if (skipMenus) {
					sound.setPaused(true);
				}
				// Set before the first screen is built, so getRegion and the strings use the
				// stored language.
				strings.language = settings.getLanguage();
				if (skipMenus) {
					showLevel(-1);
				} else {
					showIntro();
				}
			}
		}));

		// Runs right away, while the splash is still showing; -1 means no language has been
		// stored.
		navigator.navigate(0);
		if (settings.getLanguage() == -1) {
			navigator.navigate(6);
		}
	}

	@Override
	public void c() {
		if (!skipMenus) {
			settings.save();
		}
		super.c();
	}

	final void showIntro() {
		introScreen = new MainMenuScreen();
		a(introScreen);
		// Event 1 only calls navigate(1); event 2 replaces the intro with the level list, or exits
		// under skipMenus; event 3 rebuilds the intro. Each screen is released and its field
		// cleared before the next one is made, so refreshLevelList skips it.
		introScreen.listener = new BaseScreen.ScreenListener() {
			@Override
			public void onChange(int event, int args) {
				if (event == 1) {
					navigator.navigate(1);
				} else if (event == 2) {
					introScreen.release();
					introScreen = null;
					if (skipMenus) {
						Gdx.app.exit();
					} else {
						levelListScreen = new LevelSelectScreen();
						a(levelListScreen);
						levelListScreen.listener = new BaseScreen.ScreenListener() {

							@Override
							public void onChange(int event, int args) {
								// Every level list uses the same mapping: 1 returns to the intro,
								// 2 opens level args, and 3 calls navigate(2).
								if (event == 1) {
									levelListScreen.release();
									levelListScreen = null;
									navigator.navigate(5);

									showIntro();
								} else if (event == 2) {
									levelListScreen.release();
									levelListScreen = null;
									navigator.navigate(5);

									showLevel(args);
								} else if (event == 3) {
									navigator.navigate(2);
								}
							}

						};
						navigator.navigate("level_list");
						sound.playMusic("intro.ogg", 1f, 0);
						navigator.navigate(4);
					}
				} else if (event == 3) {
					introScreen.release();
					introScreen = null;

					showIntro();
				}
			}
		};
		navigator.navigate("intro");
		sound.playMusic("intro.ogg", 1f, 0);
	}

	private void showLevel(final int level) {
		levelScreen = new LevelScreen(level);
		a(levelScreen);
		// Event 2 saves and returns to the level list, event 1 saves and restarts the same level,
		// and event 3 moves on to the next level. Each path releases the level screen and clears
		// levelScreen before the next screen is built.
		levelScreen.listener = new BaseScreen.ScreenListener() {

			@Override
			public void onChange(int event, int args) {
				if (event == 2) {

					settings.save();

					levelScreen.release();
					levelScreen = null;
					navigator.navigate(5);
					if (skipMenus) {
						Gdx.app.exit();
					} else {
						levelListScreen = new LevelSelectScreen();
						a(levelListScreen);
						levelListScreen.listener = new BaseScreen.ScreenListener() {

							@Override
							public void onChange(int event, int args) {
								if (event == 1) {
									levelListScreen.release();
									levelListScreen = null;
									navigator.navigate(5);

									showIntro();
								} else if (event == 2) {
									levelListScreen.release();
									levelListScreen = null;
									navigator.navigate(5);

									showLevel(args);
								} else if (event == 3) {
									navigator.navigate(2);
								}
							}

						};
						navigator.navigate("level_list");
						sound.playMusic("intro.ogg", 1f, 0);
						navigator.navigate(4);

					}
					navigator.navigate(3);
				} else if (event == 1) {
					settings.save();

					levelScreen.release();
					levelScreen = null;
					navigator.navigate(5);
					navigator.navigate(3);
					showLevel(level);
				} else if (event == 3) {
					navigator.navigate(3);

					// Past the last level it goes back to the list: with lastLevel 20, level 20
					// gives 21 > 20 and opens the list, while level 19 opens level 20.
					if (level + 1 > LevelSelectScreen.lastLevel) {
						settings.save();

						levelScreen.release();
						levelScreen = null;
						navigator.navigate(5);
						if (skipMenus) {
							Gdx.app.exit();
						} else {
							levelListScreen = new LevelSelectScreen();
							a(levelListScreen);
							levelListScreen.listener = new BaseScreen.ScreenListener() {

								@Override
								public void onChange(int event, int args) {
									if (event == 1) {
										levelListScreen.release();
										levelListScreen = null;
										navigator.navigate(5);

										showIntro();
									} else if (event == 2) {
										levelListScreen.release();
										levelListScreen = null;
										navigator.navigate(5);

										showLevel(args);
									} else if (event == 3) {
										navigator.navigate(2);
									}
								}

							};
							navigator.navigate("level_list");
							sound.playMusic("intro.ogg", 1f, 0);
							navigator.navigate(4);
						}
					} else {

						settings.save();

						levelScreen.release();
						levelScreen = null;
						navigator.navigate(5);
						showLevel(level + 1);
					}
				}
			}
		};
		// Level -1, which skipMenus uses, gives the name "level_-1".
		navigator.navigate("level_" + level);
		sound.unload("intro.ogg");
		navigator.navigate(4);
	}

	@Override
	public void b() {
		super.b();
		if (sound != null) {
			SoundManager manager = sound;
			float delta = Gdx.graphics.getDeltaTime();
			// clamp long frames
			if (delta > 0.033F) {
				delta = 0.033F;
			}
			for (int i = 0; i < manager.sounds.size; i++) {
				SoundManager.SoundEntry track = manager.sounds.a(i);
				if (track.fading) {
					// Example fade-out: volume 0.01, fadeSpeed -0.5 and delta 0.033 give -0.0065,
					// which is clamped to 0 and ends the fade.
					track.volume += track.fadeSpeed * delta;
					// Only fade-outs clamp at 0. A fade-in stops on the first frame it exceeds
					// fadeTarget, so the last volume set can be slightly above it.
					if (track.volume < 0.0F && track.fadeSpeed < 0.0F) {
						track.volume = 0.0F;
					}
					manager.applyVolume(track.music, track.volume);
					if (track.fadeSpeed > 0.0F) {
						if (track.volume > track.fadeTarget) {
							track.fading = false;
						}
					} else if (track.volume <= 0.0F) {
						track.fading = false;
						// Ended fade-outs are only collected here; unload runs after the loop over
						// sounds has finished.
						manager.finishedTracks.a(track);
					}
				}
				if (track.delay > 0.0F) {
					track.delay -= delta;
					// The music is triggered only if the manager is not paused; either way delay
					// is left at 0, so this code does not try it again.
					if (track.delay <= 0.0F) {
						track.delay = 0.0F;
						if (!manager.paused) {
							track.music.a();
						}
					}
				}
			}
			if (manager.finishedTracks.size > 0) {
				for (SoundManager.SoundEntry track : manager.finishedTracks) {
					manager.unload(track.name);
				}
				manager.finishedTracks.d();
			}
			for (int i = 0; i < manager.pendingSounds.size; i++) {
				SoundManager.FadeEntry pending = manager.pendingSounds.a(i);
				pending.delay -= delta;
				// The test is strictly below zero: delay 0.05 with delta 0.033 gives 0.017, then
				// -0.016 on the next frame, which plays it. Fired entries stay in pendingSounds
				// until the loop ends, and are then passed to pendingSounds.c and fadePool.
				if (pending.delay < 0.0F) {
					manager.firedSounds.a(pending);
					manager.play(pending.name, pending.volume);
				}
			}
			if (manager.firedSounds.size > 0) {
				for (SoundManager.FadeEntry pending : manager.firedSounds) {
					manager.pendingSounds.c(pending, true);
					manager.fadePool.a(pending);
				}
				manager.firedSounds.d();
			}
		}
	}

	/**
	 * Repositions the level HUD and recenters the level list.
	 */
	public void refreshLevelList() {
		// Both fields are null while their screen is not shown. With a height of 480 and
		// scrollOffset 0, the HUD receives 420.
		if (levelScreen != null) {
			if (levelScreen.hud != null) {
				levelScreen.hud.c(this.levelScreen.getHeight() - 60.0F - scrollOffset);
			}
		}
		if (levelListScreen != null) {
			levelListScreen.centerContent();
		}
	}
}
