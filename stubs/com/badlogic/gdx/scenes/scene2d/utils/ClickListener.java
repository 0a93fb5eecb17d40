// Stand-in for libGDX's ClickListener (renamed build): only what the game calls. Coordinates are in the
// listener actor's coordinates; a click is a touch down and up over the actor (or within the tap square).
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.math.Vector2;

public class ClickListener implements EventListener {
	private static final float TAP_SQUARE = 14;
	private boolean down, cancelled;
	private int downPointer = -1, downButton = -1;
	private float downX = -1, downY = -1;

	/** handle: sends touch down / dragged / up to the methods below */
	@Override
	public boolean handle(Event event) {
		if (!(event instanceof InputEvent)) return false;
		InputEvent input = (InputEvent) event;
		if (input.type != InputEvent.TOUCH_DOWN && input.type != InputEvent.TOUCH_UP && input.type != InputEvent.TOUCH_DRAGGED) return false;
		Vector2 local = input.toCoordinates(event.listenerActor);
		if (input.type == InputEvent.TOUCH_DOWN) return a(input, local.d, local.e, input.pointer, input.button);
		if (input.type == InputEvent.TOUCH_UP) b(input, local.d, local.e, input.pointer, input.button);
		else a(input, local.d, local.e, input.pointer);
		return true;
	}

	/** touchDown */
	public boolean a(InputEvent event, float x, float y, int pointer, int button) {
		if (down) return false;
		down = true;
		downPointer = pointer;
		downButton = button;
		downX = x;
		downY = y;
		return true;
	}

	/** touchDragged: pressed only while over the actor */
	public void a(InputEvent event, float x, float y, int pointer) {
		if (pointer != downPointer || cancelled) return;
		down = isOver(event.listenerActor, x, y);
		if (!down) downX = downY = -1;
	}

	/** touchUp: a click if it ends over the actor */
	public void b(InputEvent event, float x, float y, int pointer, int button) {
		if (pointer != downPointer) return;
		if (!cancelled && button == downButton && isOver(event.listenerActor, x, y)) clicked(event, x);
		down = cancelled = false;
		downPointer = downButton = -1;
	}

	public void clicked(InputEvent event, float x) {
	}

	public boolean isPressed() {
		return down;
	}

	private boolean isOver(Actor actor, float x, float y) {
		Actor hit = actor.hit(x, y, true);
		if (hit != null && hit.a(actor)) return true;
		return downX != -1 && Math.abs(x - downX) < TAP_SQUARE && Math.abs(y - downY) < TAP_SQUARE;
	}
}
