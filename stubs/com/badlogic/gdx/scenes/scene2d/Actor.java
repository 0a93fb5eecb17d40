// Stand-in for libGDX's scene2d Actor (renamed build): only what the game calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;

public class Actor {
	/** stage */
	public Stage a_4;
	/** parent */
	public Group b_3;
	public final Array<Action> actions = new Array<Action>();
	public Touchable touchable = Touchable.enabled;
	/** visible */
	public boolean e = true;
	/** x, y, width, height */
	public float g_3, h_2, i_2, j_2;
	public float originX, originY;
	/** scaleX, scaleY */
	public float m_2 = 1, n_2 = 1;
	/** rotation in degrees */
	public float o;
	/** color */
	public final Color p = new Color();
	private final Array<EventListener> listeners = new Array<EventListener>(), captureListeners = new Array<EventListener>();

	/** act: runs the actions; finished ones are removed */
	public void a(float delta) {
		for (Action action : snapshot(actions)) {
			if (action.act(delta) && actions.removeValue(action, true)) action.actor = null;
		}
	}

	/** draw: a plain actor draws nothing */
	public void a(Batch batch, float parentAlpha) {
	}

	/** setPosition */
	public void a(float x, float y) {
		g_3 = x;
		h_2 = y;
	}

	public void setPosition(float x, float y) { a(x, y); }

	/** setPosition(x, y, alignment): 1 center, 2 top, 4 bottom, 8 left, 16 right */
	public void a(float x, float y, int align) {
		if ((align & 16) != 0) x -= i_2;
		else if ((align & 8) == 0) x -= i_2 / 2;
		if ((align & 2) != 0) y -= j_2;
		else if ((align & 4) == 0) y -= j_2 / 2;
		g_3 = x;
		h_2 = y;
	}

	/** setX */
	public void b(float x) { g_3 = x; }

	public void setX(float x) { b(x); }

	/** setY */
	public void c(float y) { h_2 = y; }

	public void setY(float y) { c(y); }

	/** moveBy */
	public void b(float dx, float dy) {
		g_3 += dx;
		h_2 += dy;
	}

	/** setSize */
	public void c(float width, float height) {
		i_2 = width;
		j_2 = height;
		sizeChanged();
	}

	/** setWidth */
	public void d(float width) {
		i_2 = width;
		sizeChanged();
	}

	/** setHeight */
	public void e(float height) {
		j_2 = height;
		sizeChanged();
	}

	protected void sizeChanged() {
	}

	/** setOrigin */
	public void d(float x, float y) {
		originX = x;
		originY = y;
	}

	/** setScale */
	public void e(float scaleX, float scaleY) {
		m_2 = scaleX;
		n_2 = scaleY;
	}

	/** setRotation (degrees) */
	public void f(float degrees) { o = degrees; }

	/** sets the colour's alpha */
	public void g(float alpha) { p.L = alpha; }

	/** getTop */
	public float e() { return h_2 + j_2; }

	/** getRight */
	public float f() { return g_3 + i_2; }

	/** remove: from the parent, if any */
	public boolean b() {
		return b_3 != null && b_3.removeActor(this);
	}

	public boolean remove() { return b(); }

	/** clearActions */
	public void c() {
		for (Action action : snapshot(actions)) action.actor = null;
		actions.clear();
	}

	public void addAction(Action action) {
		action.actor = this;
		actions.add(action);
	}

	/** addListener */
	public boolean a(EventListener listener) {
		if (listeners.contains(listener, true)) return false;
		listeners.add(listener);
		return true;
	}

	public boolean addCaptureListener(EventListener listener) {
		if (captureListeners.contains(listener, true)) return false;
		captureListeners.add(listener);
		return true;
	}

	/**
	 * fire: the capture phase runs from the root down to this actor, then (if the event bubbles) the
	 * listeners from this actor up to the root. Returns whether the event was cancelled.
	 */
	public boolean a(Event event) {
		if (event.stage == null) event.stage = a_4;
		event.b = this;
		java.util.List<Group> ascendants = new java.util.ArrayList<Group>();
		for (Group parent = b_3; parent != null; parent = parent.b_3) ascendants.add(parent);
		for (int n = ascendants.size() - 1; n >= 0; n--) {
			ascendants.get(n).notifyListeners(event, true);
			if (event.stopped) return event.cancelled;
		}
		notifyListeners(event, true);
		if (event.stopped) return event.cancelled;
		notifyListeners(event, false);
		if (!event.e || event.stopped) return event.cancelled;
		for (Group parent : ascendants) {
			parent.notifyListeners(event, false);
			if (event.stopped) return event.cancelled;
		}
		return event.cancelled;
	}

	/** Runs this actor's listeners of one phase; a touch down a listener handles gets the touch focus. */
	boolean notifyListeners(Event event, boolean capture) {
		Array<EventListener> list = capture ? captureListeners : listeners;
		if (list.size == 0) return event.cancelled;
		event.listenerActor = this;
		event.capture = capture;
		if (event.stage == null) event.stage = a_4;
		for (EventListener listener : snapshot(list)) {
			if (listener.handle(event)) {
				event.handled = true;
				if (event instanceof InputEvent && ((InputEvent) event).type == InputEvent.TOUCH_DOWN && event.stage != null) {
					InputEvent input = (InputEvent) event;
					event.stage.addTouchFocus(listener, this, input.b, input.pointer, input.button);
				}
			}
		}
		return event.cancelled;
	}

	/** hit: this actor if the local point is inside it and it is touchable and visible */
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && this.touchable != Touchable.enabled) return null;
		if (!e) return null;
		return x >= 0 && x < i_2 && y >= 0 && y < j_2 ? this : null;
	}

	/** isDescendantOf */
	public boolean a(Actor actor) {
		for (Actor parent = this; parent != null; parent = parent.b_3) {
			if (parent == actor) return true;
		}
		return false;
	}

	/** setParent: called with the new parent when added, null when removed */
	protected void attachActors(Group parent) {
		b_3 = parent;
	}

	void setStage(Stage stage) {
		a_4 = stage;
	}

	/** Turns a point in the parent's coordinates into this actor's (rotation and scale about the origin). */
	public Vector2 parentToLocalCoordinates(Vector2 point) {
		float x = point.d - g_3 - originX, y = point.e - h_2 - originY;
		if (o != 0) {
			double rad = Math.toRadians(o);
			float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
			float tx = x * cos + y * sin;
			y = -x * sin + y * cos;
			x = tx;
		}
		return point.a(x / m_2 + originX, y / n_2 + originY);
	}

	public Vector2 stageToLocalCoordinates(Vector2 point) {
		if (b_3 != null) b_3.stageToLocalCoordinates(point);
		return parentToLocalCoordinates(point);
	}

	static <T> java.util.List<T> snapshot(Array<T> array) {
		java.util.List<T> copy = new java.util.ArrayList<T>(array.size);
		for (T item : array) copy.add(item);
		return copy;
	}
}
