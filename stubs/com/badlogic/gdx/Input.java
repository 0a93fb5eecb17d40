// Stand-in for libGDX's Input (renamed build): keys and touches from the Android backend reach the InputProcessor.
package com.badlogic.gdx;

import android.app.Activity;
import java.util.HashSet;
import java.util.Set;

public class Input {
	/** Peripheral: `d` is the accelerometer. */
	public enum Peripheral { Accelerometer }

	private final Activity activity;
	private final Set<Integer> pressed = new HashSet<Integer>();
	private InputProcessor processor;
	private boolean catchBack;

	public Input(Activity activity) {
		this.activity = activity;
	}

	/** accelerometer x: no sensor is read, so 0 */
	public float getAccelerometerX() {
		return 0;
	}

	public boolean isKeyPressed(int keycode) {
		return pressed.contains(keycode);
	}

	/** isPeripheralAvailable: none are offered */
	public boolean isPeripheralAvailable(Peripheral peripheral) {
		return false;
	}

	/** catch the back key: it then goes to the game instead of closing the activity */
	public void d() {
		catchBack = true;
	}

	/** rotation in degrees */
	@SuppressWarnings("deprecation")
	public int getRotation() {
		return activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
	}

	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	public boolean catchesBackKey() {
		return catchBack;
	}

	public void keyDown(int keycode) {
		pressed.add(keycode);
		if (processor != null) processor.a(keycode);
	}

	public void keyUp(int keycode) {
		pressed.remove(keycode);
		if (processor != null) processor.b(keycode);
	}

	public void touchDown(int x, int y, int pointer) {
		if (processor != null) processor.a(x, y, pointer, 0);
	}

	public void touchDragged(int x, int y, int pointer) {
		if (processor != null) processor.a(x, y, pointer);
	}

	public void touchUp(int x, int y, int pointer) {
		if (processor != null) processor.b(x, y, pointer, 0);
	}
}
