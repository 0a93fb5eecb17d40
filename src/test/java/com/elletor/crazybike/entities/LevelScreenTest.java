package com.elletor.crazybike.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.physics.box2d.Body;
import com.elletor.crazybike.AndroidLauncher;
import com.elletor.crazybike.MainGame;
import com.elletor.crazybike.screens.MainMenuScreen;
import com.elletor.crazybike.ui.CoinCounter;
import com.elletor.crazybike.ui.PauseDialog;
import com.elletor.crazybike.ui.TryAgainDialog;
import com.ralronix.engine.BaseScreen;
import com.ralronix.storage.AdErrorEvent;

/** Levels run as the app runs them: AndroidLauncher's frames on the main looper, the level opened through MainGame. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LevelScreenTest {
	private AndroidLauncher launcher;
	private LevelScreen level;
	private final List<Integer> codes = new ArrayList<Integer>();

	/** Launches the app, waits for the menu, then opens level n through MainGame's menu and list listeners. */
	private void start(int n) throws Exception {
		launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		for (int i = 0; i < 100 && !(screen() instanceof MainMenuScreen); i++) run(0.1f);
		((BaseScreen) screen()).listener.onChange(2, 0);
		((BaseScreen) screen()).listener.onChange(2, n);
		level = (LevelScreen) screen();
		final BaseScreen.ScreenListener game = level.listener;
		level.listener = (code, arg) -> { codes.add(code); game.onChange(code, arg); };
		run(0.5f);
	}

	private Object screen() throws Exception {
		Field game = AndroidLauncher.class.getDeclaredField("game"), screen = com.badlogic.gdx.e_2.class.getDeclaredField("screen");
		game.setAccessible(true);
		screen.setAccessible(true);
		return screen.get(game.get(launcher));
	}

	private static void run(float seconds) {
		for (int ms = 0; ms < seconds * 1000; ms += 16) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	private void key(int code, boolean down) {
		launcher.dispatchKeyEvent(new KeyEvent(down ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, code));
	}

	private static <T> List<T> find(h stage, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (b_2 actor : stage.d.q) if (type.isInstance(actor)) found.add(type.cast(actor));
		return found;
	}

	private float bikeX() {
		return find(level.gameStage, Bike.class).get(0).getBody().b().d;
	}

	@Test
	public void explore() throws Exception {
		start(2);
		key(KeyEvent.KEYCODE_D, true);
		for (int i = 0; i < 40; i++) {
			run(0.25f);
			System.out.println(i + " x=" + bikeX() * 30 + " stars=" + level.starCount + " coins=" + find(level.gameStage, CoinEntity.class).size()
				+ " menu=" + (level.ringMenu != null && level.ringMenu.a_4 != null));
		}
	}
}
