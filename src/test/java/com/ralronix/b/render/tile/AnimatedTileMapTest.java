package com.ralronix.b.render.tile;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.Files;
import com.ralronix.engine.animation.core.Timeline;

import org.junit.Before;
import org.junit.Test;

/** The bike's SCML animation as Bike plays it: player.scml read through the atlas and drawn each frame. */
public class AnimatedTileMapTest {

	private AnimatedTileMap bike;
	private final SpriteBatch batch = new SpriteBatch();

	@Before
	public void load() {
		Gdx.files = new Files();
		bike = new AnimatedTileMap("scml/player.scml", new TextureAtlas(Gdx.files.internal("images/pack.atlas")));
	}

	/** One 60 fps frame that moves the animation by ms. */
	private void frame(int ms) {
		bike.speed = ms / 16f;
		bike.render(batch, 0.0167f, 1);
	}

	/** The frame's state (the second object the main line draws). */
	private Timeline.Key.ObjectState body() {
		bike.player.objectIterator.id = 1;
		return bike.player.objectIterator.next();
	}

	@Test
	public void runLoopsAndMovesTheFrameBetweenKeys() {
		bike.setAnimation("run");
		frame(100);
		assertEquals(1, body().position.y, 1e-4); // halfway from y 0 (time 0) to y 2 (time 200)
		frame(250);
		assertEquals(0.5, body().position.y, 1e-4); // at 350, three quarters back to the first key at 400
		frame(100);
		assertEquals(50, bike.player.time);
		bike.setRotation(90); // as Bike turns it: the frame at (0, 0.5) turns about the bike's origin
		frame(0);
		assertEquals(-0.5, body().position.x, 1e-4);
		assertEquals(90, body().angle, 1e-4);
	}

	@Test
	public void destroyedEndsOnceAndRestartsWhenAskedAgain() {
		int[] finished = {0};
		bike.player.listeners.add(() -> finished[0]++);
		bike.setAnimation("run");
		frame(100);
		bike.setAnimation("destroyed");
		frame(300);
		assertEquals(-5, body().angle, 1e-4); // from 0 to 350 the short way
		frame(300);
		frame(300);
		assertEquals(1, finished[0]);
		assertEquals(600, bike.player.time);
		bike.setAnimation("destroyed");
		frame(100);
		assertEquals(100, bike.player.time);
	}

	@Test(expected = RuntimeException.class)
	public void aFileThatIsNoMapFailsAtOnce() {
		new AnimatedTileMap("images/pack.atlas", new TextureAtlas(Gdx.files.internal("images/pack.atlas")));
	}
}
