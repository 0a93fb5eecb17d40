package com.ralronix.engine.animation.core;

/** The keys of one object over an animation. */
public final class Timeline {

	public Key[] keys;

	public static final class Key {

		public int time;
		/** The way the angle turns towards the next key: 1 counterclockwise, -1 clockwise, 0 the short way. */
		public int spin;
		public final ObjectState object = new ObjectState();

		/** An object as drawn: its file, position, pivot (0..1 of its size), scale, angle (degrees) and alpha. */
		public static final class ObjectState {

			public final FileReference ref = new FileReference(-1, -1);
			public final Point position = new Point(0, 0);
			public final Point pivot = new Point(0, 1);
			public final Point scale = new Point(1, 1);
			public float angle;
			public float alpha = 1;
		}
	}
}
