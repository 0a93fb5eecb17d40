package com.ralronix.engine;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Base class for screens with a game stage, an overlay stage and a ui stage.
 */
public abstract class BaseScreen implements InputProcessor, Screen {
	
	public Stage gameStage, overlayStage;
	protected Stage uiStage;
	public OrthographicCamera camera;
	public ScreenListener listener;
	public SpriteBatch batch;
	protected boolean batchBound = false;
	public boolean passThrough = false;
	private Rectangle cameraBounds = new Rectangle();
	/**
	 * This uses the design size at construction time, so it is 0 if no BaseGame has set it yet.
	 */
	protected Viewport viewport = new StretchViewport(BaseGame.designWidth, BaseGame.designHeight);
	private Scheduler scheduler = new Scheduler(new Scheduler.TaskListener() {
	});
	public boolean keepCentered = true;
	/** While false, touches reach the overlay stage only (e.g. while a dialog is shown). */
	public boolean inputEnabled = true;
	
	/**
	 * The screen transitions are handled by a ScreenListener.
	 */
	public interface ScreenListener {
		
		public void onChange(int idx, int param);
	}
	
	/**
	 * Sets up the stages and the camera with the shared batch on first use.
	 */
	protected final void initialize(SpriteBatch main) {
		// Runs once per screen, because batch stays set until release() clears it; after that, the
		// next call builds new stages.
		if (batch == null) {
			batch = main;
			gameStage = new Stage(viewport, main);
			overlayStage = new Stage(viewport, main);
			overlayStage.d.touchable = Touchable.childrenOnly;
			uiStage = new Stage(viewport, main);
			uiStage.d.touchable = Touchable.disabled;
			initCamera();
			BaseGame.viewWidth = gameStage.b.b;
			BaseGame.viewHeight = gameStage.b.c;
			onReady();
		}
	}
	
	/**
	 * Initialise the camera for the given screen
	 */
	public void initCamera() {
		camera = (OrthographicCamera) gameStage.b.a;
	}
	
	/**
	 * Called when this screen is ready to be shown.
	 */
	public abstract void onReady();
	
	/**
	 * Sends a callback to trigger the transition between screens
	 */
	public final void notifyListener(int key) {
		if (listener != null) {
			listener.onChange(key, 0);
		}
	}
	
	public final void schedule(float delay, Scheduler.Callback call) {
		scheduler.schedule(delay, call);
	}
	
	public final float getWidth() {
		return gameStage.b.b;
	}
	
	public final float getHeight() {
		return gameStage.b.c;
	}
	
	public final void centerActor(Actor actor) {
		centerHorizontally(actor);
		actor.c((gameStage.b.c - actor.j_2) / 2);
	}
	
	public final void centerHorizontally(Actor actor) {
		actor.b((gameStage.b.b - actor.i_2) / 2);
	}
	
	/**
	 * Override with logic that fits into the games update loop.
	 */
	public void onUpdate(float delta) {
		
	}
	
	public final void updateScheduler(float delta) {
		scheduler.update(delta);
	}
	
	/**
	 * Order: subclass update, the two stages act, scheduled callbacks run, then drawing. Callbacks
	 * therefore see the stages after they acted.
	 */
	@Override public void a(float delta) {
		onUpdate(delta);
		gameStage.a(delta);
		overlayStage.a(delta);
		updateScheduler(delta);
		// Each frame the stage gets a rectangle 10% larger than j×m by k×m, centred on camera.a.
		// E.g. 800 and 480 at m 1 give 880 by 528, starting 440 and 264 before the centre.
		if (keepCentered) {
			float w = camera.j * camera.m;
			float h = camera.k * camera.m;
			w *= 1.1f;
			h *= 1.1f;
			cameraBounds.c = camera.a.a - w / 2f;
			cameraBounds.d = camera.a.b - h / 2f;
			cameraBounds.e = w;
			cameraBounds.f = h;
			gameStage.d.s = cameraBounds;
		}
		drawScreen();
	}
	
	/** Draws the top views */
	public final void drawScreen() {
		if (batch != null) {
			Gdx.gl.glClearColor(0f, 0f, 0f, 0f);
			Gdx.gl.glClear(16384); // color buffer bit
			float x = camera.a.a;
			float y = camera.a.b;
			float z = camera.m;
			// The ui stage is drawn first, so it sits behind the game stage. The camera is moved
			// to the stage centre at m 1 while it draws, then restored.
			if (uiStage.d.children.size > 0) {
				camera.a.a = gameStage.b.b / 2;
				camera.a.b = gameStage.b.c / 2;
				camera.m = 1;
				// When the batch is not bound by the caller, batch.f() and h are toggled around
				// the ui draw, and h is left false afterwards.
				if (!batchBound) {
					if (!batch.h) {
						batch.f();
						batch.h = true;
					}
					uiStage.a();
					if (batch.h) {
						batch.f();
						batch.h = false;
					}
				} else {
					uiStage.a();
				}
				camera.a.a = x;
				camera.a.b = y;
				camera.m = z;
			}
			drawGameStage();
			if (overlayStage.d.children.size > 0) {
				camera.a.a = gameStage.b.b / 2;
				camera.a.b = gameStage.b.c / 2;
				camera.m = 1;
				overlayStage.a();
				camera.a.a = x;
				camera.a.b = y;
				camera.m = z;
			}
			// Applies the restored camera values after the temporary changes above.
			camera.a();
		}
	}
	
	/** Renders the defined stage */
	public void drawGameStage() {
		gameStage.a();
	}
	
	/**
	 * Adds a declared actor to the stage
	 */
	public final void addToGameStage(Actor actor) {
		gameStage.a(actor);
	}
	
	/** Adds an actor to the overlay stage */
	public final void addToOverlay(Actor actor) {
		overlayStage.a(actor);
	}
	
	/** Adds the actor to the ui stage and scales it to cover the screen */
	public final void fitActor(Actor actor, boolean centre) {
		uiStage.a(actor);
		float paddingLeft = 0;
		float paddingRight = 0;
		float paddingTop = 0;
		float paddingBottom = 0;
		float adjWidth = gameStage.b.b + paddingLeft + paddingRight;
		float adjHeight = gameStage.b.c + paddingTop + paddingBottom;
		// Takes the larger scale, so the actor covers the whole stage. E.g. a 1000x500 actor on
		// 800x480 gets 0.96, giving 960x480 and x -80.
		float scale = actor.i_2 / actor.j_2 > adjWidth / adjHeight ? adjHeight / actor.j_2 : adjWidth / actor.i_2;
		actor.d(actor.i_2 * scale);
		actor.e(actor.j_2 * scale);
		actor.b((gameStage.b.b - actor.i_2) / 2f);
		if (centre) {
			actor.c((gameStage.b.c - actor.j_2) / 2f);
		}
		if (!centre) {
			actor.b(0, -paddingTop);
		}
	}
	
	@Override public void b() {
		
	}
	
	@Override public void a() {
		
	}
	
	/**
	 * Releases any resources used by the screen
	 */
	public void release() {
		batch = null;
		listener = null;
	}
	
	/** Passes any keys pressed to the overlay and game stages */
	@Override public boolean a(int keycode) {
		overlayStage.a(keycode);
		gameStage.a(keycode);
		return true;
	}
	
	@Override public final boolean b(int keycode) {
		overlayStage.b(keycode);
		gameStage.b(keycode);
		return true;
	}
	
	@Override public final boolean a(char character) {
		return false;
	}
	
	/**
	 * The overlay is tested under a camera at the stage centre with m 1. The real camera is
	 * restored before returning or passing on. Unless passThrough is set, an event the overlay
	 * takes never reaches the game stage. false is returned even when the game stage handles it.
	 */
	@Override public final boolean a(int x, int y, int pointer, int button) {
		float cx = camera.a.a;
		float cy = camera.a.b;
		float cz = camera.m;
		camera.a.a = gameStage.b.b / 2;
		camera.a.b = gameStage.b.c / 2;
		camera.m = 1;
		camera.a();
		if (overlayStage.a(x, y, pointer, button)) {
			camera.a.a = cx;
			camera.a.b = cy;
			camera.m = cz;
			camera.a();
			if (!passThrough) {
				return true;
			}
		}
		camera.a.a = cx;
		camera.a.b = cy;
		camera.m = cz;
		camera.a();
		if (inputEnabled) gameStage.a(x, y, pointer, button);
		return false;
	}
	
	/**
	 * Same routing as the touch-down handler: overlay first under the centred camera, then the
	 * game stage.
	 */
	@Override public final boolean b(int x, int y, int pointer, int button) {
		float cx = camera.a.a;
		float cy = camera.a.b;
		float cz = camera.m;
		camera.a.a = gameStage.b.b / 2;
		camera.a.b = gameStage.b.c / 2;
		camera.m = 1;
		camera.a();
		if (overlayStage.b(x, y, pointer, button)) {
			camera.a.a = cx;
			camera.a.b = cy;
			camera.m = cz;
			camera.a();
			if (!passThrough) {
				return true;
			}
		}
		camera.a.a = cx;
		camera.a.b = cy;
		camera.m = cz;
		camera.a();
		if (inputEnabled) gameStage.b(x, y, pointer, button);
		return false;
	}
	
	/**
	 * Same routing as the touch-down handler: overlay first under the centred camera, then the
	 * game stage.
	 */
	@Override public final boolean a(int x, int y, int pointer) {
		float cx = camera.a.a;
		float cy = camera.a.b;
		float cz = camera.m;
		camera.a.a = gameStage.b.b / 2;
		camera.a.b = gameStage.b.c / 2;
		camera.m = 1;
		camera.a();
		if (overlayStage.a(x, y, pointer)) {
			camera.a.a = cx;
			camera.a.b = cy;
			camera.m = cz;
			camera.a();
			if (!passThrough) {
				return true;
			}
		}
		camera.a.a = cx;
		camera.a.b = cy;
		camera.m = cz;
		camera.a();
		if (inputEnabled) gameStage.a(x, y, pointer);
		return false;
	}
	
	@Override public final boolean a(int x, int y) {
		return false;
	}
	
	@Override public final boolean c(int amount) {
		return false;
	}
	
}
