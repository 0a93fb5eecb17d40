// Stand-in for libGDX's PolygonMapObject (renamed build): only what the game calls.
package com.badlogic.gdx.d.a;

public class b extends com.badlogic.gdx.d.e {
	/** polygon */
	public final com.badlogic.gdx.math.j d;

	public b(com.badlogic.gdx.math.j polygon) {
		d = polygon;
	}
}
