// Stand-in for libGDX's PolygonMapObject (renamed build): only what the game calls.
package com.badlogic.gdx.maps.objects;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Polygon;

public class PolygonMapObject extends MapObject {
	/** polygon */
	public final Polygon d;

	public PolygonMapObject(Polygon polygon) {
		d = polygon;
	}
}
