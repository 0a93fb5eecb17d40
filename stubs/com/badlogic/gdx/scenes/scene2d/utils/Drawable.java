// Stand-in for libGDX's scene2d Drawable (renamed build): what Image and ImageButton need.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface Drawable {
	float minWidth();

	float minHeight();

	void draw(Batch batch, float x, float y, float originX, float originY, float width,
			float height, float scaleX, float scaleY, float rotation);
}
