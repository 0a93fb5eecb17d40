// Stand-in for libGDX's PolygonMapObject (renamed build): only what the game calls.
package com.badlogic.gdx.maps.objects;

public class PolygonMapObject extends com.badlogic.gdx.maps.MapObject {
	/** polygon */
	public final com.badlogic.gdx.math.Polygon d;

	public PolygonMapObject(com.badlogic.gdx.math.Polygon polygon) {
		d = polygon;
	}
}
