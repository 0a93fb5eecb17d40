/*
 * Drives MainGame.b() frame by frame against a SoundManager with three music tracks, advancing a
 * test clock by 20 ms before each call. The tests check that fades change the volume each frame
 * and then stop, that a faded-out track is stopped and unloaded, and that a delayed track starts
 * only after its delay and not while sound is paused.
 */
package com.elletor.crazybike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.Gdx;
import com.ralronix.engine.SoundManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The per-frame sound work of MainGame.b(): fades and delayed starts, 20 ms a frame. */
@RunWith(RobolectricTestRunner.class)
public class MainGameSoundTest {
	private final MainGame game = new MainGame(null);
	private SoundManager sound;
	private long clock;

	@Before
	public void setUp() {
		Robolectric.buildActivity(AndroidApplication.class).create().get().initializeForView(game);
		AssetManager assets = new AssetManager();
		for (String track : new String[] {"bike.ogg", "success.ogg", "failed.ogg"}) {
			assets.load("musics/" + track, Music.class);
		}
		while (!assets.update()) ;
		// The loop above spins on AssetManager.update() until all three tracks are loaded, so the
		// SoundManager is built on assets that are ready.
		sound = MainGame.sound = new SoundManager(assets, "sounds", "musics");
		Gdx.graphics.frame(clock);
	}

	private void frames(int count) {
		for (int i = 0; i < count; i++) {
			Gdx.graphics.frame(clock += 20);
			game.b();
		}
	}

	@Test
	public void fadeInRisesAndStopsPastItsTarget() {
		Music music = sound.playMusic("bike.ogg");
		frames(1);
		assertEquals(0.02f, music.volume, 1e-6f);
		frames(60);
		assertFalse(sound.sounds.a(0).fading);
		// The 1.03 bound lets the last step pass 1 by less than about one 0.02 step, the size of
		// the first frame's rise.
		assertTrue(music.volume > 1 && music.volume < 1.03f);
		float last = music.volume;
		frames(1);
		assertEquals(last, music.volume, 0);
	}

	@Test
	public void fadeOutReachesZeroStopsAndUnloads() {
		Music music = sound.playMusic("bike.ogg", 0.8f, 0);
		sound.stop("bike.ogg");
		frames(30);
		assertEquals(0, music.volume, 0);
		assertFalse(music.playing);
		assertNull(music.listener);
		assertEquals(0, sound.sounds.size);
	}

	@Test
	public void delayedTrackStartsWhenItsDelayRunsOutButNotWhilePaused() {
		Music success = sound.playMusic("success.ogg", 1, 1);
		// 45 frames are 900 ms, short of the delay of 1; 55 frames are 1100 ms, past it.
		frames(45);
		assertFalse(success.playing);
		frames(10);
		assertTrue(success.playing);
		Music failed = sound.playMusic("failed.ogg", 1, 0.5f);
		sound.setPaused(true);
		// 40 frames are 800 ms, beyond the 0.5 delay, yet the paused manager keeps the track from
		// starting.
		frames(40);
		assertFalse(failed.playing);
	}
}
