package com.ralronix.loading;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ralronix.engine.BaseScreen;

/**
 * Shows the image for at least minTime seconds, waits until assets.update() returns true, then runs a
 * fadeTime-long step and calls onFinish.
 */
public final class SplashScreen extends BaseScreen {
	private AssetManager assets;
	private boolean waiting;
	private Texture texture;
	private Image bar;
	private OnFinishListener onFinish;
	private Sound sound;
	
	private float minTime = 1;
	private float elapsed;
	private float soundDelay;
	
	private float fadeTime = 1;
	
	private boolean running;
	
	private boolean finished = false;
	
	// 0: fading in, 1: waiting for the assets, 2: fading out
	private int phase = 0;
	
	public SplashScreen(AssetManager assets, String filename, String soundName, OnFinishListener onFinish) {
		super();
		this.assets = assets;
		this.onFinish = onFinish;
		texture = new Texture(Gdx.files.internal(filename));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		sound = Gdx.audio.newSound(Gdx.files.internal(soundName));
		// The sound plays once soundDelay drops below zero, about minTime (1 s) after running
		// starts.
		soundDelay = minTime;
	}
	
	@Override
	public void b() {
		texture.c();
		sound.dispose();
		super.b();
	}
	
	@Override
	public final void onReady() {
		elapsed = 0;
		waiting = true;
		bar = new Image(texture);
		centerActor(bar);
		addToGameStage(bar);
		
		bar.p.L = 0.0F;
		bar.addAction(Actions.alpha(1, minTime));
		running = true;
	}
	
	@Override
	public void a(float delta) {
		super.a(delta);
		// Nothing advances before onReady sets running.
		if(!running) return;
		if(sound != null && soundDelay > 0) {
			soundDelay -= delta;
			if(soundDelay < 0) {
				sound.play();
			}
		}
		elapsed += delta;
		if(phase == 0 && elapsed > minTime) {
			phase = 1;
		}
		// Phase 2 starts only once assets.update() is true, and elapsed restarts so fadeTime is counted
		// from here.
		if(phase == 1 && waiting && assets.update()) {
			waiting = false;
			phase = 2;
			bar.addAction(Actions.alpha(0, fadeTime));
			elapsed = 0;
			elapsed = 0;
		}
		if(phase == 2 && elapsed > fadeTime) {
			onFinish.onFinish();
			// Clearing running stops further updates, so onFinish is called once.
			running = false;
		}
	}
	public interface OnFinishListener {
		void onFinish();
	}
}
