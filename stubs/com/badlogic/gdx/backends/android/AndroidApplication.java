// Stand-in for libGDX's Android backend (renamed build): sets up Gdx, runs frames on the main looper, passes
// touches and keys on; draws nothing.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.graphics.GL20;

public class AndroidApplication extends Activity implements Application {
	private static final long FRAME_MILLIS = 16;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ApplicationListener listener;
	private View view;
	private Graphics graphics;
	private Input input;
	private boolean created;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			// Frames run on the main looper every 16 ms, whereas libGDX's backend renders on its
			// own GL thread, so here game code and input share the UI thread.
			handler.postAtTime(this, now + FRAME_MILLIS);
			if (!view.isLaidOut()) return; // like a GL surface, the game starts once the view has its size
			graphics.frame(now);
			if (!created) {
				created = true;
				listener.a();
			}
			listener.b();
		}
	};

	/** Sets up Gdx for this activity and returns the game's view; frames run while the activity is resumed. */
	public View initializeForView(ApplicationListener listener) {
		this.listener = listener;
		view = new View(this);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches reach the input processor at once, whereas libGDX's backend queues them
				// for the next frame.
				onTouchEvent(event);
				return true;
			}
		});
		graphics = new Graphics(view);
		input = new Input(this);
		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.audio = new Audio();
		Gdx.input = input;
		Gdx.files = new Files();
		Gdx.gl = Gdx.gl20 = new GL20();
		return view;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (input == null) return false;
		int action = event.getActionMasked();
		int index = event.getActionIndex();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			input.touchDown((int) event.getX(index), (int) event.getY(index), event.getPointerId(index));
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++) {
				input.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			input.touchUp((int) event.getX(index), (int) event.getY(index), event.getPointerId(index));
			break;
		}
		return true;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int code = event.getKeyCode();
		if (input == null || (code == KeyEvent.KEYCODE_BACK && !input.catchesBackKey())) {
			return super.dispatchKeyEvent(event);
		}
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
			input.keyDown(code);
		} else if (event.getAction() == KeyEvent.ACTION_UP) {
			input.keyUp(code);
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (listener == null) return;
		if (created) listener.d();
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	@Override
	protected void onPause() {
		handler.removeCallbacks(frame);
		if (created) listener.c();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(frame);
		if (created) listener.e();
		super.onDestroy();
	}

	@Override
	public void log(String tag, String message) {
		// Goes to standard output, whereas libGDX's backend writes to the Android log.
		System.out.println("[" + tag + "] " + message);
	}

	@Override
	public Preferences getPreferences(String name) {
		return new Preferences(getSharedPreferences(name, MODE_PRIVATE));
	}

	@Override
	public int getVersion() {
		return Build.VERSION.SDK_INT;
	}

	@Override
	public void exit() {
		finish();
	}
}
