package com.ralronix.engine;

import com.badlogic.gdx.e_2;
import com.badlogic.gdx.f_2;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.n;

/**
 * A BaseGame can only have one {@link BaseScreen} active at any time and manages this.
 */
public abstract class BaseGame extends e_2 {
	
	public static float designWidth;
	public static float designHeight;
	static float viewWidth;
	public static float viewHeight;
	protected l batch;
	
	public BaseGame() {
		// BaseScreen reads these in its field initialisers, so a BaseGame must be constructed
		// before any screen.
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
	
	/**
	 * One batch of size 2000 is shared by every screen. It is created again after e() releases it.
	 */
	@Override public final void a(n screen) {
		if (batch == null) {
			batch = new l(2000);
		}
		if (screen instanceof BaseScreen) {
			BaseScreen gameScreen = ((BaseScreen) screen);
			gameScreen.initialize(batch);
			f_2.d.a(gameScreen);
		}
		super.a(screen);
	}
	
}
