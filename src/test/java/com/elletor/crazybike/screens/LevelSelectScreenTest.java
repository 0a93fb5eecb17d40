/*
 * Opens the level list from the main menu with stored progress and star counts, and checks which
 * buttons are locked, which star images show, and that level 6 opens only with 12 stars. Settings
 * are written straight into MainGame.settings.prefs before the list opens so the list is built
 * from them, and taps go through Play.tap so they follow the real input path.
 */
package com.elletor.crazybike.screens;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.elletor.crazybike.MainGame;
import com.elletor.crazybike.Play;
import com.elletor.crazybike.entities.LevelScreen;

/** The level list: locks, stars and the star gate of level 6. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LevelSelectScreenTest {
	private final Play play = new Play();

	@Before
	public void launch() {
		play.launch();
		// Four seconds of game time to reach the main menu, which openList casts the screen to.
		Play.run(4);
	}

	/** Stores the progress and star counts, then opens the list from the menu's play button. */
	private LevelSelectScreen openList(int progress, int... stars) throws Exception {
		// Progress goes under pr and each level's stars under its number followed by rt; levels
		// past the given stars keep whatever was stored.
		MainGame.settings.prefs.putInt("pr", progress);
		for (int level = 1; level <= stars.length; level++) MainGame.settings.prefs.putInt(level + "rt", stars[level - 1]);
		MainMenuScreen menu = (MainMenuScreen) play.screen();
		play.tap(menu.gameStage.d.children.get(1)); // play
		return (LevelSelectScreen) play.screen();
	}

	private static LevelButton button(LevelSelectScreen list, int level) {
		// The buttons sit in a Table, the second child of the first group on the game stage, one
		// per level in order.
		Group world = (Group) list.gameStage.d.children.get(0);
		Table table = (Table) world.children.get(1);
		return (LevelButton) table.children.get(level - 1);
	}

	private static String region(Object image) throws Exception {
		// Throws a NullPointerException when the image holds no region.
		return ((TextureAtlas.AtlasRegion) Play.region(image, 2)).name;
	}

	@Test
	public void levelsAboveTheProgressAreLockedAndStarsLight() throws Exception {
		// Progress 3 unlocks levels 1 to 3; level 1 has 0 stars and level 2 has 2.
		LevelSelectScreen list = openList(3, 0, 2);
		for (int level = 1; level <= 10; level++) {
			assertEquals("level " + level, level > 3, button(list, level).touchable == Touchable.disabled);
		}
		LevelButton second = button(list, 2);
		assertEquals("out/icon_star_on", region(second.star1));
		assertEquals("out/icon_star_on", region(second.star2));
		assertEquals("out/icon_star_off", region(second.star3));
	}

	@Test
	public void levelSixNeedsTwelveStars() throws Exception {
		// 3+3+3+2 = 11 stars, one short of level 6's 12.
		LevelSelectScreen list = openList(6, 3, 3, 3, 2);
		play.tap(button(list, 6));
		// The dialog is the last actor added to the overlay root.
		NotEnoughStarsDialog dialog = (NotEnoughStarsDialog) list.overlayStage.d.children.get(list.overlayStage.d.children.size - 1);
		assertFalse(list.inputEnabled);
		play.tap(button(list, 1)); // blocked while the dialog shows
		assertSame(list, play.screen());
		play.tap(dialog.children.get(dialog.children.size - 1)); // ok
		assertTrue(list.inputEnabled);
		assertNull(dialog.a_4);

		// Key code 4 is BACK.
		play.key(4, 0.05f); // back to the menu, then the list again with 12 stars
		// 3+3+3+3 = 12 stars now meets the gate.
		list = openList(6, 3, 3, 3, 3);
		play.tap(button(list, 6));
		java.lang.reflect.Field number = LevelScreen.class.getDeclaredField("levelNumber");
		number.setAccessible(true);
		assertEquals(6, number.get(play.screen()));
	}
}
