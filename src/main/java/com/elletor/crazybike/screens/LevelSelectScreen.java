/*
 * Shows the level select screen: worlds sit side by side in one sliding group, each a 2 by 5 table
 * of LevelButtons on a nine-patch panel, shifted one screen width per world. currentWorld is
 * static, so the chosen world persists across instances of the screen. The arrow buttons change
 * it, and scrollToWorld moves the group and hides the arrow at either end. All tiles share
 * levelClickListener, which either opens NotEnoughStarsDialog, blocking input until it reports
 * back, or sends onChange(2, level). unlockedLevel must be loaded before buildWorld runs, because
 * buildWorld both locks tiles and sums totalStars from it.
 */
package com.elletor.crazybike.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.ralronix.storage.AdEventListener;
import com.ralronix.engine.BaseScreen;
import com.ralronix.widget.ScaleButton;
import com.elletor.crazybike.MainGame;

public final class LevelSelectScreen extends BaseScreen {
	private static int currentWorld = 1;
	/**
	 * Incremented once per buildWorld call and used as the last world index, so worlds must be
	 * built in order starting at 1.
	 */
	private int worldCount = 0;
	private int unlockedLevel;
	/**
	 * Overwritten by every buildWorld call. After onReady builds two worlds it holds 20, since
	 * world 2 covers levels 11 to 20.
	 */
	public static int lastLevel;
	private ScaleButton nextButton, prevButton;
	private Group worldGroup;
	/**
	 * Sums the stars of every built level, locked ones included, across all worlds.
	 */
	private int totalStars;

	@Override
	public void onReady() {
		keepCentered = false;
		fitActor(MainGame.createImage("bgs/intro_bg"), false);
		unlockedLevel = MainGame.settings.getProgress();
		// use group so worlds can slide
		worldGroup = new Group();
		worldGroup.r_3 = false;
		addToGameStage(worldGroup);
		// world 1
		buildWorld(1, false);
		// world 2 - coming soon
		buildWorld(2, true);
		// next/prev world buttons
		nextButton = new ScaleButton(MainGame.createImage("out/next_world_btn"));
		addToGameStage(nextButton);
		nextButton.b(getWidth() - nextButton.i_2 - 10f);
		nextButton.a(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x) {
				currentWorld++;
				scrollToWorld(true);
				MainGame.sound.play("click.ogg", 1f);
			}
		});
		prevButton = new ScaleButton(MainGame.createImage("out/next_world_btn"));
		prevButton.m_2 = -1f;
		addToGameStage(prevButton);
		prevButton.b(prevButton.i_2 + 10f);
		prevButton.r_3 = true;
		prevButton.a(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x) {
				currentWorld--;
				scrollToWorld(true);
				MainGame.sound.play("click.ogg", 1f);
			}
		});

		// Runs before scrollToWorld so the group's vertical position is set before any horizontal
		// move.
		centerContent();
		scrollToWorld(false);
	}

	private void scrollToWorld(boolean animate) {
		// With a width of 800 and currentWorld 2, this gives -800, which brings the second world's
		// panel, placed at x 800, into view.
		float worldX = -(currentWorld - 1) * getWidth();
		if (!animate) {
			worldGroup.b(worldX);
		} else {
			// Keeps the current h_2 so the animation only slides horizontally.
			worldGroup.addAction(Actions.moveTo(worldX, worldGroup.h_2, 0.5f,
					Interpolation.smooth));
		}

		prevButton.e = true;
		nextButton.e = true;
		if (currentWorld == 1)
			prevButton.e = false;
		// With the two worlds built here, world 1 turns off prev and world 2 turns off next.
		if (currentWorld == worldCount)
			nextButton.e = false;
	}

	private ClickListener levelClickListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x) {
			// The tile stored in the event by LevelButton's capture listener, not the inner
			// ScaleButton.
			LevelButton btn = (LevelButton) event.b;
			// For example, level 6 needs 12 stars, so with 9 earned the dialog opens instead of
			// the level.
			if (totalStars < btn.requiredStars) {
				// block input while the dialog is shown
				inputEnabled = false;
				final NotEnoughStarsDialog dialog = new NotEnoughStarsDialog(
						getWidth(), getHeight(), btn.requiredStars);
				addToOverlay(dialog);
				dialog.a(new AdEventListener() {

					@Override
					public void onError(int code) {
						dialog.b();
						inputEnabled = true;
					}
				});
			} else {
				if (listener != null) {
					listener.onChange(2, btn.level);
				}
			}
			MainGame.sound.play("click.ogg", 1f);
		}
	};

	private void buildWorld(int mw, boolean comingSoon) {
		worldCount++;
		Table groupTable = new Table();
		Cell cellDefaults = groupTable.cellDefaults;
		cellDefaults.padTop = new Value.Fixed(25f);
		cellDefaults.padLeft = new Value.Fixed(15f);
		cellDefaults.padBottom = new Value.Fixed(25f);
		cellDefaults.padRight = new Value.Fixed(15f);
		// World 1 starts at level 1 and world 2 at 11, ten levels per world.
		int levelNumber = (mw - 1) * 10 + 1;
		for (int ry = 0; ry < 2; ry++) {
			for (int rx = 0; rx < 5; rx++) {
				final LevelButton btn = new LevelButton(levelNumber);
				btn.a(levelClickListener);
				int stars = MainGame.settings.getBestTime(levelNumber);
				totalStars += stars;
				if (levelNumber <= unlockedLevel) {
					btn.setLocked(false);
					if (stars != 0) {
						// Each threshold lights one more star, so a value of 2 lights star1 and
						// star2 only.
						if (stars > 0)
							btn.star1.setDrawable(new TextureRegionDrawable(MainGame
									.getRegion("out/icon_star_on")));
						if (stars > 1)
							btn.star2.setDrawable(new TextureRegionDrawable(MainGame
									.getRegion("out/icon_star_on")));
						if (stars > 2)
							btn.star3.setDrawable(new TextureRegionDrawable(MainGame
									.getRegion("out/icon_star_on")));
					}
				} else {
					btn.setLocked(true);
				}
				// Only level 6 in world 1 gets a star requirement; every other tile keeps 0.
				if (levelNumber == 6) {
					btn.requiredStars = 12;
				}
				groupTable.d(btn);
				levelNumber++;
			}
			groupTable.r();
		}
		lastLevel = levelNumber - 1;
		groupTable.c(groupTable.m(), groupTable.n());
		groupTable.x();
		if (groupTable.O) {
			groupTable.c(groupTable.m(),
					groupTable.n());
			groupTable.x();
		}
		NinePatch ninePatch = new NinePatch(
				MainGame.getRegion("out/level_icon_container_bg"), 30, 30, 30,
				30);
		Image containerBackground = new Image(ninePatch);
		// The panel is 40 larger than the table, leaving 20 on each side once the table is centred
		// in it.
		containerBackground.c(groupTable.i_2 + 40f, groupTable.j_2
				+ 40f);
		worldGroup.b(containerBackground);
		centerHorizontally(containerBackground);
		// Shifts each world one screen width further right, matching the offset scrollToWorld
		// uses.
		containerBackground.b(getWidth() * (mw - 1), 0f);
		worldGroup.b(groupTable);
		groupTable.b(containerBackground.g_3
				+ (containerBackground.i_2 - groupTable.i_2) / 2f);
		groupTable.c(containerBackground.h_2
				+ (containerBackground.j_2 - groupTable.j_2) / 2f);
		// A coming-soon world layers a second panel and an icon over the same slot, covering its
		// level tiles.
		if (comingSoon) {
			NinePatch patch = new NinePatch(
					MainGame.getRegion("out/level_icon_container_bg2"),
					30, 30, 30, 30);
			Image container2Background = new Image(patch);
			container2Background.c(groupTable.i_2 + 40f, groupTable.j_2
					+ 40f);
			worldGroup.b(container2Background);
			centerHorizontally(container2Background);
			container2Background.b(getWidth() * (mw - 1), 0f);

			Image comingSoonIcon = MainGame.createImage("out/coming_soon");
			worldGroup.b(comingSoonIcon);
			centerHorizontally(comingSoonIcon);
			comingSoonIcon.c(20f);
			comingSoonIcon.f(30f);
			comingSoonIcon.b(getWidth() * (mw - 1), 0);

			worldGroup.e(container2Background.j_2);
		} else {
			worldGroup.e(containerBackground.j_2);
		}
	}

	@Override
	public boolean a(int keyCode) {
		// back or escape key
		if (keyCode == 4 || keyCode == 131) {
			// Returns true so the key counts as handled and is not passed to the base screen.
			notifyListener(1);
		} else {
			return super.a(keyCode);
		}
		return true;
	}

	public void centerContent() {
		// This is public and can be called before onReady has created these actors, hence the
		// guard.
		if (worldGroup != null && nextButton != null && prevButton != null) {
			// Centres vertically within the height left after MainGame.scrollOffset is taken off
			// the screen height.
			float scrollY = getHeight() - MainGame.scrollOffset;
			worldGroup.c(
					(scrollY - worldGroup.j_2) / 2f);
			nextButton.c(
					(scrollY - nextButton.j_2) / 2f);
			prevButton.c(
					(scrollY - prevButton.j_2) / 2f);
		}
	}
}
