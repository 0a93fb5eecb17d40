// Stand-in for libGDX's Table Cell (renamed build): only what the game calls (the pads).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Cell {
	private static final Value ZERO = new Value.Fixed(0);
	/** padTop, padLeft, padBottom, padRight */
	public Value k_2 = ZERO, l = ZERO, m = ZERO, n = ZERO;
	Actor actor;
	int column, row;
}
