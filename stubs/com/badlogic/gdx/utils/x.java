// Stand-in for libGDX's Pool under its short name (renamed build): the members are in Pool.
package com.badlogic.gdx.utils;

public abstract class x<T> extends Pool<T> {
	/** Poolable under its short name. */
	public interface a extends Pool.Poolable {
	}
}
