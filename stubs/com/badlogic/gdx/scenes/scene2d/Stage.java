// Stand-in for libGDX's scene2d Stage (renamed build): only what the game calls. Touches come in
// screen coordinates (y down) and reach the actors in stage coordinates (y up) through the viewport.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.viewport.Viewport;

public class Stage {
	public final Viewport b;
	/** root */
	public final Group d = new Group();
	private final Batch batch;
	private final java.util.List<TouchFocus> touchFocuses = new java.util.ArrayList<TouchFocus>();

	private static final class TouchFocus {
		EventListener listener;
		Actor listenerActor, target;
		int pointer, button;
	}

	public Stage(Viewport viewport, Batch batch) {
		b = viewport;
		this.batch = batch;
		d.setStage(this);
	}

	/** act */
	public void a(float delta) {
		d.a(delta);
	}

	public void act(float delta) { a(delta); }

	/** draw: updates the camera and draws the root with the batch (which renders nothing) */
	public void a() {
		b.a.a();
		if (d.e) d.a(batch, 1);
	}

	/** addActor */
	public void a(Actor actor) {
		d.b(actor);
	}

	/** keyDown */
	public boolean a(int keyCode) {
		return key(InputEvent.KEY_DOWN, keyCode);
	}

	/** keyUp */
	public boolean b(int keyCode) {
		return key(InputEvent.KEY_UP, keyCode);
	}

	private boolean key(int type, int keyCode) {
		InputEvent event = new InputEvent();
		event.stage = this;
		event.type = type;
		event.keyCode = keyCode;
		d.a(event);
		return event.handled;
	}

	/** touchDown: fired at the actor hit (or the root when it is touchable) */
	public boolean a(int screenX, int screenY, int pointer, int button) {
		Vector2 point = b.unproject(new Vector2(screenX, screenY));
		InputEvent event = event(InputEvent.TOUCH_DOWN, point, pointer, button);
		Vector2 local = d.parentToLocalCoordinates(new Vector2(point.d, point.e));
		Actor target = d.hit(local.d, local.e, true);
		if (target == null) {
			if (d.touchable != Touchable.enabled) return false;
			target = d;
		}
		target.a(event);
		return event.handled;
	}

	/** touchUp: sent to the listeners that took the touch down of this pointer and button */
	public boolean b(int screenX, int screenY, int pointer, int button) {
		return toFocuses(InputEvent.TOUCH_UP, screenX, screenY, pointer, button);
	}

	/** touchDragged: sent to the listeners that took the touch down of this pointer */
	public boolean a(int screenX, int screenY, int pointer) {
		return toFocuses(InputEvent.TOUCH_DRAGGED, screenX, screenY, pointer, -1);
	}

	private boolean toFocuses(int type, int screenX, int screenY, int pointer, int button) {
		if (touchFocuses.isEmpty()) return false;
		InputEvent event = event(type, b.unproject(new Vector2(screenX, screenY)), pointer, button);
		for (TouchFocus focus : new java.util.ArrayList<TouchFocus>(touchFocuses)) {
			if (focus.pointer != pointer || (type == InputEvent.TOUCH_UP && focus.button != button)) continue;
			if (type == InputEvent.TOUCH_UP) touchFocuses.remove(focus);
			event.b = focus.target;
			event.listenerActor = focus.listenerActor;
			if (focus.listener.handle(event)) event.handled = true;
		}
		return event.handled;
	}

	private InputEvent event(int type, Vector2 stagePoint, int pointer, int button) {
		InputEvent event = new InputEvent();
		event.stage = this;
		event.type = type;
		event.stageX = stagePoint.d;
		event.stageY = stagePoint.e;
		event.pointer = pointer;
		event.button = button;
		return event;
	}

	/** addTouchFocus: the listener gets the rest of this touch (drags and the touch up) */
	void addTouchFocus(EventListener listener, Actor listenerActor, Actor target, int pointer, int button) {
		TouchFocus focus = new TouchFocus();
		focus.listener = listener;
		focus.listenerActor = listenerActor;
		focus.target = target;
		focus.pointer = pointer;
		focus.button = button;
		touchFocuses.add(focus);
	}
}
