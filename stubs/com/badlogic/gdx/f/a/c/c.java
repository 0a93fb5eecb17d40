// Stand-in for libGDX's ClickListener (renamed build): only what the game calls. Coordinates are in the
// listener actor's coordinates; a click is a touch down and up over the actor (or within the tap square).
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c_2;
import com.badlogic.gdx.f.a.d;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.math.o;

public class c implements d {
	private static final float TAP_SQUARE = 14;
	private boolean down, cancelled;
	private int downPointer = -1, downButton = -1;
	private float downX = -1, downY = -1;

	/** handle: sends touch down / dragged / up to the methods below */
	@Override
	public boolean a(c_2 event) {
		if (!(event instanceof f)) return false;
		f input = (f) event;
		if (input.type != f.TOUCH_DOWN && input.type != f.TOUCH_UP && input.type != f.TOUCH_DRAGGED) return false;
		o local = input.toCoordinates(event.listenerActor);
		if (input.type == f.TOUCH_DOWN) return a(input, local.d, local.e, input.pointer, input.button);
		if (input.type == f.TOUCH_UP) b(input, local.d, local.e, input.pointer, input.button);
		else a(input, local.d, local.e, input.pointer);
		return true;
	}

	/** touchDown */
	public boolean a(f event, float x, float y, int pointer, int button) {
		if (down) return false;
		down = true;
		downPointer = pointer;
		downButton = button;
		downX = x;
		downY = y;
		return true;
	}

	/** touchDragged: pressed only while over the actor */
	public void a(f event, float x, float y, int pointer) {
		if (pointer != downPointer || cancelled) return;
		down = isOver(event.listenerActor, x, y);
		if (!down) downX = downY = -1;
	}

	/** touchUp: a click if it ends over the actor */
	public void b(f event, float x, float y, int pointer, int button) {
		if (pointer != downPointer) return;
		if (!cancelled && button == downButton && isOver(event.listenerActor, x, y)) a(event, x);
		down = cancelled = false;
		downPointer = downButton = -1;
	}

	/** clicked */
	public void a(f event, float x) {
	}

	/** isPressed */
	public boolean isPressed() {
		return down;
	}

	private boolean isOver(b_2 actor, float x, float y) {
		b_2 hit = actor.a(x, y, true);
		if (hit != null && hit.a(actor)) return true;
		return downX != -1 && Math.abs(x - downX) < TAP_SQUARE && Math.abs(y - downY) < TAP_SQUARE;
	}
}
