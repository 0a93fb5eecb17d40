// Stand-in for libGDX's scene2d InputEvent (renamed build): only what the game calls.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.math.o;

public class f extends c_2 {
	public static final int TOUCH_DOWN = 0, TOUCH_UP = 1, TOUCH_DRAGGED = 2, KEY_DOWN = 3, KEY_UP = 4;
	public int type, pointer, button, keyCode;
	public float stageX, stageY;

	/** The stage coordinates in the given actor's coordinates. */
	public o toCoordinates(b_2 actor) {
		return actor.stageToLocalCoordinates(new o(stageX, stageY));
	}
}
