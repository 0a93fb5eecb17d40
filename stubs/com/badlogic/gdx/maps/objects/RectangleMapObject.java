// Stand-in for libGDX's RectangleMapObject (renamed build): only what the game calls.
package com.badlogic.gdx.maps.objects;

public class RectangleMapObject extends com.badlogic.gdx.maps.MapObject {
	public final com.badlogic.gdx.math.Rectangle rectangle;

	public RectangleMapObject(float x, float y, float width, float height) {
		rectangle = new com.badlogic.gdx.math.Rectangle(x, y, width, height);
	}
}
