// Stand-in for libGDX's ShortArray (renamed build): only what the game calls (`a` items, `b` size).
package com.badlogic.gdx.utils;

public class ShortArray {
	public short[] a = new short[16];
	public int b;

	public void add(int value) {
		if (b == a.length) a = java.util.Arrays.copyOf(a, b * 2);
		a[b++] = (short) value;
	}
}
