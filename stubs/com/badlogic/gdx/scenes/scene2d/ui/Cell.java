// Stand-in for libGDX's Table Cell (renamed build): only what the game calls (the pads).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Cell {
	private static final Value ZERO = new Value.Fixed(0);
	public Value padTop = ZERO, padLeft = ZERO, padBottom = ZERO, padRight = ZERO;
	Actor actor;
	int column, row;
}
