// Stand-in for libGDX's TiledMapImageLayer (renamed build): only what the game calls.
package com.badlogic.gdx.d.b;

import com.badlogic.gdx.graphics.g2d.o;

public class c_2 extends com.badlogic.gdx.d.c {
	public final o region;
	public final int x, y;

	public c_2(o region, int x, int y) {
		this.region = region;
		this.x = x;
		this.y = y;
	}
}
