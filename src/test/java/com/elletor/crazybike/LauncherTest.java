/*
 * Robolectric tests that launch the game through Play on a landscape mdpi screen. They check the
 * main menu's assets, the sound toggle across a restart, the language flag, the banner's effect on
 * MainGame.scrollOffset and the back key. find picks children of a given type out of a scene2d
 * group by their order.
 */
package com.elletor.crazybike;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.elletor.crazybike.screens.LanguagePanel;
import com.elletor.crazybike.screens.MainMenuScreen;
import com.ralronix.widget.ScaleButton;

/** Launch, the main menu's sound toggle, language flags and back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LauncherTest {
	private final Play play = new Play();

	@Before
	public void launch() {
		play.launch();
		Play.run(4);
	}

	static <T> T find(Group group, Class<T> type, int index) {
		for (int i = 0; i < group.children.size; i++) {
			Actor a = group.children.get(i);
			// index counts down only for children of the type, because && skips the decrement
			// otherwise; index 2 returns the third match, and null comes back when there are fewer
			// matches.
			if (type.isInstance(a) && index-- == 0) return type.cast(a);
		}
		return null;
	}

	private MainMenuScreen menu() throws Exception {
		return (MainMenuScreen) play.screen();
	}

	@Test
	public void launchReachesTheMenuWithItsAssets() throws Exception {
		assertNotNull(menu());
		assertNotNull(MainGame.getAtlas());
		assertNotNull(MainGame.mediumFont);
		assertNotNull(MainGame.sound);
		// first launch: navigate(6) stored the device's language (English here)
		assertEquals(0, MainGame.settings.getLanguage());
	}

	@Test
	public void soundChoiceSurvivesARelaunch() throws Exception {
		play.tap(find(menu().gameStage.d, SoundToggle.class, 0));
		assertTrue(MainGame.settings.isMuted());
		assertTrue(MainGame.sound.paused);
		// restart relaunches the game, so the muted state has to come back from storage.
		play.restart();
		Play.run(4);
		assertTrue(MainGame.settings.isMuted());
		assertTrue(MainGame.sound.paused);
	}

	@Test
	public void flagSwitchesTheLanguageAndRebuildsTheMenu() throws Exception {
		MainMenuScreen before = menu();
		LanguagePanel panel = find(before.gameStage.d, LanguagePanel.class, 0);
		play.tap(find(before.gameStage.d, ScaleButton.class, 2)); // the language button
		assertTrue(panel.e);
		play.tap(find(panel, ScaleButton.class, 0)); // the Indonesian flag
		Play.run(0.1f);
		assertEquals(1, MainGame.strings.language);
		// A language change replaces the menu screen with a new object.
		assertNotSame(before, menu());
	}

	@Test
	public void navigateShowsAndHidesTheBannerAndMovesTheLayout() {
		android.view.ViewGroup content = play.activity().findViewById(android.R.id.content);
		// Child 0 of the content view is the launcher's layout; the game view was added to it
		// first, so child 1 is taken as the banner.
		android.view.View banner = ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(1);
		play.activity().navigate(4);
		assertEquals(android.view.View.VISIBLE, banner.getVisibility());
		assertEquals(50, MainGame.scrollOffset, 0.01f); // 50 px on an mdpi 480 px screen
		play.activity().navigate(5);
		assertEquals(android.view.View.GONE, banner.getVisibility());
		assertEquals(0, MainGame.scrollOffset, 0.01f);
	}

	@Test
	public void backOnTheMenuFinishesTheActivity() {
		// Key code 4 is the back key.
		play.key(4, 0.05f);
		assertTrue(play.activity().isFinishing());
	}
}
