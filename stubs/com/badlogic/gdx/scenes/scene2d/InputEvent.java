// Stand-in for libGDX's scene2d InputEvent (renamed build): only what the game calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;

public class InputEvent extends Event {
	public static final int TOUCH_DOWN = 0, TOUCH_UP = 1, TOUCH_DRAGGED = 2, KEY_DOWN = 3, KEY_UP = 4;
	public int type, pointer, button, keyCode;
	public float stageX, stageY;

	/** The stage coordinates in the given actor's coordinates. */
	public Vector2 toCoordinates(Actor actor) {
		return actor.stageToLocalCoordinates(new Vector2(stageX, stageY));
	}
}
