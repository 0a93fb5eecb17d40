// Stand-in for libGDX's Game (renamed build): an ApplicationListener that hands its frames to one Screen.
package com.badlogic.gdx;

public abstract class Game implements ApplicationListener {
	private Screen screen;

	/** setScreen: the old screen is hidden, the new one shown */
	public void a(Screen screen) {
		if (this.screen != null) this.screen.b();
		this.screen = screen;
		if (screen != null) screen.a();
	}

	@Override
	public void b() {
		if (screen != null) screen.a(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void c() {
	}

	@Override
	public void d() {
		if (screen != null) screen.start();
	}

	@Override
	public void e() {
		if (screen != null) screen.b();
	}
}
