/*
 * Keeps the 800 by 480 design size in statics that screens read, and one SpriteBatch of 2000
 * sprites shared by all screens. Each BaseScreen passed to a(Screen) is initialised with that
 * batch and made the Gdx input processor before the superclass call.
 */
package com.ralronix.engine;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.Screen;

/**
 * A BaseGame can only have one {@link BaseScreen} active at any time and manages this.
 */
public abstract class BaseGame extends Game {
	
	public static float designWidth;
	public static float designHeight;
	static float viewWidth;
	public static float viewHeight;
	protected SpriteBatch batch;
	
	public BaseGame() {
		designWidth = 800;
		designHeight = 480;
	}
	
	@Override public final void e() {
		super.e();
		if (batch != null) {
			batch.c();
			batch = null;
		}
	}
	
	@Override public final void a(Screen screen) {
		// The batch is built lazily, so a call after e() has cleared it builds a new one.
		if (batch == null) {
			batch = new SpriteBatch(2000);
		}
		if (screen instanceof BaseScreen) {
			BaseScreen gameScreen = ((BaseScreen) screen);
			gameScreen.initialize(batch);
			Gdx.input.setInputProcessor(gameScreen);
		}
		super.a(screen);
	}
	
}
