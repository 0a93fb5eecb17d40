// Stand-in for libGDX's OrthogonalTiledMapRenderer (renamed build): only what the game calls; see `b`.
package com.badlogic.gdx.d.b.b;

public class c extends b {
	public c(com.badlogic.gdx.d.b.b_2 map, com.badlogic.gdx.graphics.g2d.a batch) {
		super(map, batch);
	}
}
