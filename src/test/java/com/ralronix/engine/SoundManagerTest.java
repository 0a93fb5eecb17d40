/*
 * Checks SoundManager against assets loaded through a real AssetManager: pausing stops every
 * playing track and silences effects, an .ogg track name falls back to the loaded .mp3, and an
 * effect never loaded logs a not-loaded message. Effects are observed only through the lines they
 * print, so stdout is swapped for a buffer after setup and restored after each test.
 */
package com.ralronix.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.audio.Sound;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	private final AssetManager assets = new AssetManager();
	private SoundManager sound;

	@Before
	public void setUp() {
		// Sets up the libGDX backend on a Robolectric activity so the asset loads below can run.
		Robolectric.buildActivity(AndroidApplication.class).create().get().initializeForView(null);
		assets.load("musics/intro.mp3", Music.class);
		assets.load("musics/bike.ogg", Music.class);
		assets.load("sounds/click.ogg", Sound.class);
		while (!assets.update()) ;
		// Built only after the loop above has loaded every queued asset.
		sound = new SoundManager(assets, "sounds", "musics");
		// Redirected after setup so output from loading does not reach the buffer.
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void tearDown() {
		System.setOut(stdout);
	}

	@Test
	public void setPausedPausesTracksAndMutesEffects() {
		Music intro = sound.playMusic("intro.mp3", 1, 0);
		Music bike = sound.playMusic("bike.ogg", 1, 0);
		sound.setPaused(true);
		assertFalse(intro.playing || bike.playing);
		// Clears earlier output so the paused effect is checked alone.
		out.reset();
		sound.play("click.ogg", 1);
		// A muted effect prints nothing.
		assertEquals("", out.toString());
		sound.setPaused(false);
		assertTrue(intro.playing && bike.playing);
		sound.play("click.ogg", 1);
		assertTrue(out.toString().contains("[audio] play sound sounds/click.ogg"));
	}

	@Test
	public void oggFallsBackToMp3() {
		// intro.ogg was never loaded; the .mp3 of the same name is returned and played.
		Music music = sound.playMusic("intro.ogg", 1, 0);
		assertSame(assets.get("musics/intro.mp3", Music.class), music);
		assertTrue(music.playing);
	}

	@Test
	public void unknownEffectLogsNotLoaded() {
		sound.play("horn.ogg", 1);
		assertTrue(out.toString().contains("[Media] horn.ogg not loaded"));
	}
}
