package com.ralronix.engine.animation.core;

/** Draws an object state with the resource its loader holds for the state's file. */
public abstract class Drawer<R> {

	protected final Loader<R> loader;

	public Drawer(Loader<R> loader) {
		this.loader = loader;
	}

	public abstract void draw(Timeline.Key.ObjectState state);
}
