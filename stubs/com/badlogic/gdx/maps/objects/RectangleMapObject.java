// Stand-in for libGDX's RectangleMapObject (renamed build): only what the game calls.
package com.badlogic.gdx.maps.objects;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Rectangle;

public class RectangleMapObject extends MapObject {
	public final Rectangle rectangle;

	public RectangleMapObject(float x, float y, float width, float height) {
		rectangle = new Rectangle(x, y, width, height);
	}
}
