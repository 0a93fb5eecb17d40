package com.ralronix.engine.animation.core;

/** A named animation: its main line and its timelines; times in milliseconds. */
public final class Animation {

	public String name;
	public int length;
	public boolean looping;
	public MainTrack mainline;
	public Timeline[] timelines;
}
