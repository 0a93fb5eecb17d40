/*
 * Runs levels inside the launched app and checks them frame by frame: coin pickup and stars,
 * crashes and the retry dialog, tnt blasts, pausing, a loop switch and the level's body lists.
 * start opens a level through the real screen listeners and wraps the level's listener so each
 * result code is recorded in codes before being passed on. Time advances only through Play.run,
 * and the forward key is held by sending a key-down with no key-up. Actors are looked up among
 * each stage root's direct children, and the bike's position is read from its Box2D body.
 */
package com.elletor.crazybike.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.elletor.crazybike.Play.run;

import android.view.KeyEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.elletor.crazybike.MainGame;
import com.elletor.crazybike.Play;
import com.elletor.crazybike.screens.MainMenuScreen;
import com.elletor.crazybike.ui.CoinCounter;
import com.elletor.crazybike.ui.PauseDialog;
import com.elletor.crazybike.ui.TryAgainDialog;
import com.ralronix.collision.GameActor;
import com.ralronix.collision.QuadTree;
import com.ralronix.engine.BaseScreen;
import com.ralronix.storage.AdErrorEvent;

/** Levels run as the app runs them: AndroidLauncher's frames on the main looper, the level opened through MainGame. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LevelScreenTest {
	/**
	 * JUnit builds a new test instance per test, so each test gets its own Play and launched
	 * activity.
	 */
	private final Play play = new Play();
	private LevelScreen level;
	/**
	 * Result codes the level sent to its listener, in order.
	 */
	private final List<Integer> codes = new ArrayList<Integer>();

	/** Launches the app, waits for the menu, then opens level n through MainGame's menu and list listeners. */
	private void start(int n) throws Exception {
		play.launch();
		waitForMenu();
		((BaseScreen) play.screen()).listener.onChange(2, 0);
		((BaseScreen) play.screen()).listener.onChange(2, n);
		// After the second call the current screen is the new level; the cast fails otherwise.
		level = (LevelScreen) play.screen();
		final BaseScreen.ScreenListener game = level.listener;
		// Records each code, then forwards it so the game still switches screens; tests that must
		// not switch replace the listener again.
		level.listener = (code, arg) -> { codes.add(code); game.onChange(code, arg); };
		// Lets the level settle for half a second before a test drives it.
		run(0.5f);
	}

	private void waitForMenu() throws Exception {
		// Waits at most 100 tenths of a second of game time and does not fail if the menu never
		// shows; the cast in start or the caller then does.
		for (int i = 0; i < 100 && !(play.screen() instanceof MainMenuScreen); i++) run(0.1f);
	}

	private void holdForward() {
		// Only the key-down is sent, so the key stays held for the rest of the test.
		play.activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_D));
	}

	private static <T> List<T> find(Stage stage, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Scans only the root group's direct children; actors nested inside groups are not found.
		for (Actor actor : stage.d.children) if (type.isInstance(actor)) found.add(type.cast(actor));
		return found;
	}

	private float bikeX() {
		// Throws if the stage holds no Bike.
		return find(level.gameStage, Bike.class).get(0).getBody().b().d;
	}

	@Test
	public void ridingForwardTakesEachCoinOnceAndFinishesWithStoredStarsAndResultCodes() throws Exception {
		start(2); // 7 coins: the coin star needs 6
		CoinCounter counter = (CoinCounter) level.hud.children.get(0);
		holdForward();
		// Up to 1000 frames of 16 ms, stopping once ringMenu.a_4 is set.
		for (int i = 0; i < 1000 && level.ringMenu.a_4 == null; i++) {
			run(0.016f);
			// Level 2 starts with 7 coins, so coins missing from the stage are the ones taken.
			int taken = 7 - find(level.gameStage, CoinEntity.class).size();
			assertEquals("Coins " + taken, ((Label) counter.children.get(0)).text);
			// While a coin is left, the count is 1 from the sixth coin on and 0 before it.
			if (taken < 7) assertEquals(taken >= 6 ? 1 : 0, level.starCount);
		}
		assertEquals(3, level.starCount); // coins, finish, time left

		BaseScreen.ScreenListener game = level.listener;
		// A recording-only listener lets each ring menu choice be checked without leaving the
		// level.
		level.listener = (code, arg) -> codes.add(code);
		for (int code = 1; code <= 3; code++) level.ringMenu.a(new AdErrorEvent(code));
		assertEquals(Arrays.asList(3, 2, 1), codes); // next, list, replay
		level.listener = game;
		// With the forwarding listener back, choice 1 opens the next level.
		level.ringMenu.a(new AdErrorEvent(1));
		assertEquals(3, ((LevelScreen) play.screen()).levelNumber);
		// Relaunching checks that best time and progress were stored, not only held in memory.
		play.restart();
		waitForMenu();
		assertEquals(3, MainGame.settings.getBestTime(2));
		assertEquals(3, MainGame.settings.getProgress());
	}

	@Test
	public void headOnLandCrashesAndTryAgainAfterTwoSecondsRetries() throws Exception {
		start(2);
		Rider rider = find(level.gameStage, Rider.class).get(0);
		rider.headBody.a(rider.headBody.b().d, 3.9f, 0); // into the ground, whose top is at 4 m
		run(0.1f);
		assertTrue(rider.isDead);
		// The dialog must be absent 1.9 s after the crash and present by 2.1 s, bracketing the
		// two-second delay.
		run(1.8f);
		assertTrue(find(level.overlayStage, TryAgainDialog.class).isEmpty());
		run(0.2f);
		find(level.overlayStage, TryAgainDialog.class).get(0).a(new AdErrorEvent(1));
		// Only the try-again choice reached the listener, as code 1.
		assertEquals(Arrays.asList(1), codes);
		// A new LevelScreen instance for the same level, not the old one.
		assertTrue(play.screen() != level && ((LevelScreen) play.screen()).levelNumber == 2);
	}

	/** Moves level 11's tnt dx px ahead of the bike, then drops its first stone on it. */
	private void explodeTnt(float dx) {
		Tnt tnt = find(level.gameStage, Tnt.class).get(0);
		// dx is in pixels and body positions in metres, 30 px to the metre.
		tnt.body.a(bikeX() + dx / 30, 5, 0);
		run(0.2f);
		Body stone = find(level.gameStage, Stone.class).get(0).body;
		// The stone is placed 7 m up, straight above the tnt.
		stone.a(tnt.body.b().d, 7, 0);
		stone.a(new Vector2(0, -1), stone.d()); // wakes it
		// Up to 60 frames for the blast to clear tnt.a_4.
		for (int i = 0; i < 60 && tnt.a_4 != null; i++) run(0.016f);
		assertNull(tnt.a_4);
	}

	@Test
	public void tntOutOfRangeExplodesWithoutFailingAndItsEffectLeavesWhenPlayed() throws Exception {
		start(11);
		explodeTnt(300);
		// The blast leaves exactly one entry in bodies, its effect.
		assertEquals(1, level.bodies.size);
		ExplosionEffect effect = (ExplosionEffect) level.bodies.get(0);
		// 2.5 s lets the effect play out and remove itself.
		run(2.5f);
		assertEquals(0, level.bodies.size);
		assertNull(effect.b_3);
		assertFalse(find(level.gameStage, Rider.class).get(0).isDead);
		assertTrue(find(level.overlayStage, TryAgainDialog.class).isEmpty());
	}

	@Test
	public void tntWithin200pxFailsTheLevel() throws Exception {
		start(11);
		// 120 px is inside the 200 px range that kills the rider; the 300 px of the other test is
		// outside it.
		explodeTnt(120);
		assertTrue(find(level.gameStage, Rider.class).get(0).isDead);
	}

	@Test
	public void pauseStopsTheBodiesAndResumeRunsThemAgain() throws Exception {
		start(2);
		holdForward();
		run(1);
		// BACK is pressed and released at once, then 0.05 s passes so the pause takes hold.
		play.key(KeyEvent.KEYCODE_BACK, 0);
		float x = bikeX();
		run(0.5f);
		// A zero tolerance: no body may move at all while paused.
		assertEquals(x, bikeX(), 0);
		PauseDialog dialog = find(level.overlayStage, PauseDialog.class).get(0);
		dialog.a(new AdErrorEvent(1));
		run(0.5f);
		// Choice 1 resumes and removes the dialog; the still-held forward key then moves the bike
		// more than 1 m in half a second.
		assertNull(dialog.a_4);
		assertTrue(bikeX() > x + 1);
	}

	private static boolean active(BodyGroup group) throws Exception {
		// Reads the private jbox field to ask the underlying jbox2d body whether it is active.
		Field jbox = Body.class.getDeclaredField("jbox");
		jbox.setAccessible(true);
		boolean all = true;
		// True only if every body is active; an empty group counts as active.
		for (Body body : group.bodies) all &= ((org.jbox2d.dynamics.Body) jbox.get(body)).isActive();
		return all;
	}

	@Test
	public void loopSwitchSwapsItsGroupsOnce() throws Exception {
		start(4);
		BodyGroupLink link = find(level.gameStage, BodyGroupLink.class).get(0);
		assertTrue(active(link.leftGroup) && !active(link.rightGroup));
		holdForward();
		// Rides for up to 500 frames until the right group turns on.
		for (int i = 0; i < 500 && !active(link.rightGroup); i++) run(0.016f);
		assertTrue(active(link.rightGroup));
		assertFalse(active(link.leftGroup));
		for (Body body : link.leftGroup.bodies) body.a(true); // later touches of the switch change nothing
		run(1);
		// The switch must not turn the left group off again on later contact.
		assertTrue(active(link.leftGroup));
	}

	/** A game actor where the level's camera looks. */
	private GameActor body() {
		// Placed at the camera's position and added straight to the level's bodies.
		GameActor body = new GameActor();
		body.a(level.scene.camera.a.a, level.scene.camera.a.b);
		level.bodies.add(body);
		return body;
	}

	@Test
	public void theWorldKeepsItsBodyListsWhenCullingOrTheQuadTreeIsSwitchedOn() throws Exception {
		start(2);
		GameActor indexed = body();
		indexed.ignoresGravity = true;
		indexed.physicsBody = new Object();
		// Passed to addBody after body() already put it in bodies directly.
		level.addBody(indexed);
		run(0.1f);
		// Switching the quad tree on mid-level must keep the indexed body.
		level.quadTree = new QuadTree(0, 0, 0, 10000, 10000);
		run(0.1f);
		assertTrue(level.indexedBodies.contains(indexed, true));
		level.useRegionCulling = true;
		level.stepTimer = 0;
		run(0.1f);
		assertTrue(level.bodies.contains(indexed, true));

		GameActor falling = body();
		// This one keeps gravity, so its y should drop within the next 50 ms.
		float y = falling.h_2;
		level.stepTimer = 0;
		run(0.05f);
		assertTrue(falling.h_2 < y);
		// Once queued for removal, its position must stay unchanged.
		level.removeQueue.add(falling);
		run(0.05f);
		y = falling.h_2;
		run(0.3f); // before the next refresh of the active bodies
		assertEquals(y, falling.h_2, 0);
	}
}
