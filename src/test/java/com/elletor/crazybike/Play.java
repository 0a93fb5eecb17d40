/*
 * Drives the app under Robolectric from a text script: launch builds and sets up AndroidLauncher,
 * then each script line becomes a simulated wait, touch, key press, relaunch or printout of the
 * current screen. Time moves only through run, which idles the main looper in 16 ms steps, so
 * every input method calls it after dispatching so the game's frames see the event. The controller
 * field is shared by all instance methods and replaced on each launch, so launch must come first.
 * Other tests reuse launch, run, touch, key, tap, screen and region to reach into a live game.
 */
package com.elletor.crazybike;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.Screen;
import com.ralronix.engine.BaseScreen;

/**
 * The host's part of the start: launches AndroidLauncher on a landscape 800x480 mdpi screen and runs
 * the script named by -Dplay=FILE (see README). Run only on request: mvn -q -B test -Dtest=Play -Dplay=FILE
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Play {
	/**
	 * Set by launch and replaced by restart; every other instance method reads the activity
	 * through it, so calling them before launch throws a NullPointerException.
	 */
	private ActivityController<AndroidLauncher> controller;

	@Test
	public void play() throws Exception {
		String file = System.getProperty("play");
		// Without -Dplay the script is two lines: wait 5 seconds, then print the screen.
		List<String> script = file == null ? List.of("wait 5", "screen") : Files.readAllLines(Paths.get(file));
		launch();
		for (String line : script) {
			// A blank line splits to a single empty word, which the next check skips along with
			// lines starting with #; a command missing its arguments throws
			// ArrayIndexOutOfBoundsException.
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#")) continue;
			System.out.println("> " + line.trim());
			switch (w[0]) {
				case "wait": run(f(w[1])); break;
				// tap is touch with a fixed 0.05 s hold, just as hold is key with a chosen hold
				// time.
				case "tap": touch(f(w[1]), f(w[2]), 0.05f); break;
				case "touch": touch(f(w[1]), f(w[2]), f(w[3])); break;
				case "key": key(Integer.parseInt(w[1]), 0.05f); break;
				case "hold": key(Integer.parseInt(w[1]), f(w[2])); break;
				case "restart": restart(); break;
				case "screen": printScreen(); break;
				default: throw new IllegalArgumentException("unknown command: " + line);
			}
		}
	}

	public void launch() {
		controller = Robolectric.buildActivity(AndroidLauncher.class);
		// the manifest's theme, as the host applies it
		controller.get().setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		controller.setup();
		// Gives the first frames a tenth of a second to run before any command.
		run(0.1f);
	}

	public void restart() {
		// Takes the old activity through its full teardown before launch replaces the controller
		// with a fresh one.
		controller.pause().stop().destroy();
		launch();
	}

	public AndroidLauncher activity() {
		return controller.get();
	}

	/** The game's current screen. */
	public Object screen() throws Exception {
		// Finds the activity's MainGame field, then that game's Screen field; null if either is
		// absent or null.
		return field(field(controller.get(), MainGame.class), Screen.class);
	}

	/** Taps the centre of an actor on a menu stage (camera at the stage centre). */
	public void tap(Actor actor) {
		// Starts from half of i_2 and j_2, then adds g_3 and h_2 of the actor and of every actor
		// reached through b_3 until that is null.
		float x = actor.i_2 / 2, y = actor.j_2 / 2;
		for (Actor a = actor; a != null; a = a.b_3) {
			x += a.g_3;
			y += a.h_2;
		}
		// The screen is 480 px high under the @Config qualifiers; subtracting turns the stage's
		// upward y into the touch event's downward y.
		touch(x, 480 - y, 0.05f);
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}

	public static void run(float seconds) {
		// Steps of 16 ms until the total reaches the requested time, rounding up: 0.05 s runs 4
		// steps (0, 16, 32, 48), 64 ms in all, and 0 runs none.
		for (long ms = 0; ms < seconds * 1000; ms += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	private View gameView() {
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		// The game view is the first child of the content view's first child; a layout with
		// anything else first there yields the wrong view or a ClassCastException.
		return ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	public void touch(float x, float y, float seconds) {
		// Both events share this down time so they form one gesture; the up event's own time is
		// taken after the hold.
		long down = SystemClock.uptimeMillis();
		gameView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		run(seconds);
		gameView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		// A last 0.05 s lets the game react to the release before the next command.
		run(0.05f);
	}

	public void key(int code, float seconds) {
		// Sent to the activity rather than the game view; the up event follows after the hold, as
		// in touch.
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		run(seconds);
		controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		run(0.05f);
	}

	/** Prints the screen's class and the visible actors of its stages, with their stage rectangles. */
	private void printScreen() throws Exception {
		Object screen = screen();
		System.out.println("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName())
				+ (controller.get().isFinishing() ? " (activity finishing)" : ""));
		// Only a BaseScreen has the three stage fields read below.
		if (!(screen instanceof BaseScreen)) return;
		for (String name : new String[] {"uiStage", "gameStage", "overlayStage"}) {
			// The stage fields are read by name, so renaming one makes getDeclaredField throw
			// NoSuchFieldException.
			Field f = BaseScreen.class.getDeclaredField(name);
			f.setAccessible(true);
			Stage stage = (Stage) f.get(screen);
			if (stage == null) continue;
			System.out.println("  " + name + ":");
			print(stage.d, 0, 0, "    ");
		}
	}

	private void print(Group group, float ox, float oy, String indent) throws Exception {
		for (int i = 0; i < group.children.size; i++) {
			Actor a = group.children.get(i);
			// An actor with e false is skipped together with all its children.
			if (!a.e) continue;
			// Offsets accumulate through nested groups so each line shows stage coordinates, not
			// ones within the parent.
			float x = ox + a.g_3, y = oy + a.h_2;
			Object region = region(a, 2);
			System.out.printf("%s%s%s [%.0f,%.0f %.0fx%.0f]%n", indent, a.getClass().getSimpleName(),
					region == null ? "" : " " + ((TextureAtlas.AtlasRegion) region).name, x, y, a.i_2, a.j_2);
			if (a instanceof Group) print((Group) a, x, y, indent + "  ");
		}
	}

	/** The atlas region an actor shows, found in its fields (or their fields), or null. */
	public static Object region(Object o, int depth) throws Exception {
		// Only classes whose names start with com. are scanned, so the walk stops at the first
		// java or android superclass.
		for (Class<?> c = o.getClass(); c != null && c.getName().startsWith("com."); c = c.getSuperclass()) {
			// Group's own fields are not searched, so a region held only among a group's children
			// is not reported for the group.
			if (c == Group.class) break;
			for (Field f : c.getDeclaredFields()) {
				if (f.getType().isPrimitive() || java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
				f.setAccessible(true);
				Object v = f.get(o);
				// The first match wins, and getDeclaredFields has no guaranteed order, so an actor
				// holding two regions may report either.
				if (v instanceof TextureAtlas.AtlasRegion) return v;
				// Recursion follows only libGDX values and stops at depth zero: region(a, 2)
				// searches the actor's fields, their fields, and theirs.
				if (v != null && depth > 0 && v.getClass().getName().startsWith("com.badlogic")) {
					Object r = region(v, depth - 1);
					if (r != null) return r;
				}
			}
		}
		return null;
	}

	/** The first field of o (or its superclasses) holding a value of the given type. */
	private static Object field(Object o, Class<?> type) throws Exception {
		// A null object yields null, which lets screen() chain two lookups without checks.
		if (o == null) return null;
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				// The declared type filters fields first; the value check then skips null fields
				// so the search moves on to the next candidate.
				if (type.isAssignableFrom(f.getType())) {
					f.setAccessible(true);
					Object v = f.get(o);
					if (v != null && type.isInstance(v)) return v;
				}
			}
		}
		return null;
	}
}
