/*
 * Holds a segment as start and end vectors stored by reference, plus its own intersection vector
 * that CollisionResolver overwrites.
 */
package com.ralronix.collision;

import com.badlogic.gdx.math.Vector2;

public final class Segment {
	
	Vector2 intersection;
	public Vector2 start;
	public Vector2 end;
	
	public Segment(Vector2 start, Vector2 end) {
		this.intersection = new Vector2();
		this.start = start;
		this.end = end;
	}

	@Override
	public final String toString() {
		return "Line [p1=" + this.start + ", p2=" + this.end + "]";
	}

}
