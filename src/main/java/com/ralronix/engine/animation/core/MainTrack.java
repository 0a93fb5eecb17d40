package com.ralronix.engine.animation.core;

/** The main line: from each key's time on, which timeline key each object shows, in drawing order. */
public final class MainTrack {

	public Key[] keys;

	/** The last key at or before the time. */
	public Key keyAt(int time) {
		Key found = keys[0];
		for (Key key : keys) {
			if (key.time <= time) found = key;
		}
		return found;
	}

	public static final class Key {

		public int time;
		public Ref[] refs;

		public static final class Ref {
			public int id, timeline, key;
		}
	}
}
