package com.ralronix.engine.animation.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Plays the animations of an entity. Each update moves the time by speed (milliseconds); the
 * object states are those of the main line key at that time, each interpolated between its
 * timeline key and the next one, then placed by the root (angle and scale about the origin).
 */
public class Player {

	public interface Listener {
		/** A non-looping animation reached its end. */
		void animationFinished();
	}

	public final List<Listener> listeners = new ArrayList<>();
	public Animation animation;
	public int speed;
	public int time;
	/** The angle the root takes on applyAngle, in degrees. */
	public float angle;
	public boolean angleChanged;
	public final Timeline.Key.ObjectState root = new Timeline.Key.ObjectState();
	public Entity.CharacterMap[] characterMaps;
	public MainTrack.Key currentKey;
	/** Gives the object states of the current key in drawing order, from index id on. */
	public final ObjectIterator objectIterator = new ObjectIterator();

	private final Entity entity;
	private Timeline.Key.ObjectState[] states = new Timeline.Key.ObjectState[0];
	private int count;

	public Player(Entity entity) {
		this.entity = entity;
		animation = entity.animations[0];
		refresh();
	}

	/** Another animation starts at time 0; the current one keeps its time. */
	public void setAnimation(String name) {
		for (Animation candidate : entity.animations) {
			if (candidate.name.equals(name)) {
				if (candidate != animation) time = 0;
				animation = candidate;
				refresh();
				return;
			}
		}
		throw new IllegalArgumentException("no animation " + name);
	}

	public void setTime(int time) {
		this.time = time;
	}

	/**
	 * A looping animation wraps into 0..length. A non-looping one stops at its ends, and tells
	 * the listeners once when it reaches its length.
	 */
	public void update() {
		int previous = time;
		time += speed;
		if (animation.looping) {
			time = Math.floorMod(time, animation.length);
		} else if (time < 0) {
			time = 0;
		} else if (time >= animation.length) {
			time = animation.length;
			if (previous < animation.length) {
				for (Listener listener : listeners) listener.animationFinished();
			}
		}
		refresh();
	}

	/** Works out the object states at the current time. */
	public void refresh() {
		currentKey = animation.mainline.keyAt(time);
		count = currentKey.refs.length;
		if (states.length < count) {
			states = new Timeline.Key.ObjectState[count];
			for (int i = 0; i < count; i++) states[i] = new Timeline.Key.ObjectState();
		}
		for (int i = 0; i < count; i++) {
			MainTrack.Key.Ref ref = currentKey.refs[i];
			Timeline.Key[] keys = animation.timelines[ref.timeline].keys;
			Timeline.Key from = keys[ref.key];
			// After the last key, a looping animation goes on to the first one, a length later.
			Timeline.Key to = ref.key + 1 < keys.length ? keys[ref.key + 1] : animation.looping ? keys[0] : null;
			int toTime = to == null ? 0 : to.time + (to.time <= from.time ? animation.length : 0);
			float t = to == null ? 0 : (float) (time - from.time) / (toTime - from.time);
			place(states[i], from, to == null ? from : to, t);
		}
		objectIterator.id = 0;
	}

	/** Turns the root to angle. */
	public void applyAngle() {
		root.angle = angle;
		angleChanged = false;
		refresh();
	}

	private void place(Timeline.Key.ObjectState state, Timeline.Key fromKey, Timeline.Key toKey, float t) {
		Timeline.Key.ObjectState from = fromKey.object, to = toKey.object;
		state.ref.set(from.ref);
		state.pivot.set(lerp(from.pivot.x, to.pivot.x, t), lerp(from.pivot.y, to.pivot.y, t));
		state.alpha = lerp(from.alpha, to.alpha, t) * root.alpha;
		state.scale.set(lerp(from.scale.x, to.scale.x, t) * root.scale.x, lerp(from.scale.y, to.scale.y, t) * root.scale.y);
		float turn = to.angle - from.angle;
		if (fromKey.spin == 0) turn = turn - 360 * Math.round(turn / 360);
		else if (fromKey.spin > 0 && turn < 0) turn += 360;
		else if (fromKey.spin < 0 && turn > 0) turn -= 360;
		state.angle = from.angle + turn * t + root.angle;
		float x = lerp(from.position.x, to.position.x, t) * root.scale.x;
		float y = lerp(from.position.y, to.position.y, t) * root.scale.y;
		double radians = Math.toRadians(root.angle);
		float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
		state.position.set(root.position.x + x * cos - y * sin, root.position.y + x * sin + y * cos);
	}

	private static float lerp(float a, float b, float t) {
		return a + (b - a) * t;
	}

	public final class ObjectIterator implements Iterator<Timeline.Key.ObjectState> {

		public int id;

		@Override
		public boolean hasNext() {
			return id < count;
		}

		@Override
		public Timeline.Key.ObjectState next() {
			return states[id++];
		}
	}
}
