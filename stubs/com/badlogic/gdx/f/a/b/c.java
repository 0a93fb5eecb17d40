// Stand-in for libGDX's Table Cell (renamed build): only what the game calls (the pads).
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;

public class c {
	private static final k ZERO = new k.a(0);
	/** padTop, padLeft, padBottom, padRight */
	public k k_2 = ZERO, l = ZERO, m = ZERO, n = ZERO;
	b_2 actor;
	int column, row;
}
