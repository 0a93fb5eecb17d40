package com.ralronix.engine.animation.core;

/** Two floats: a position, a pivot or a scale. */
public final class Point {

	public float x, y;

	public Point(float x, float y) {
		set(x, y);
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
