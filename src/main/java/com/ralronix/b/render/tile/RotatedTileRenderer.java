/*
 * Draws one timeline object as an atlas sprite, using the offset and SpriteBatch that
 * AnimatedTileMap.render writes into these package-private fields just before each draw.
 */
package com.ralronix.b.render.tile;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.r;
import com.ralronix.engine.animation.core.Drawer;
import com.ralronix.engine.animation.core.Loader;
import com.ralronix.engine.animation.core.Timeline;

public final class RotatedTileRenderer extends Drawer<Sprite> {
	float offsetX;
	float offsetY;
	SpriteBatch region;
	
	public RotatedTileRenderer(Loader<Sprite> tileLoader) {
		super(tileLoader);
	}

	private r frameBuffer = null;
	
	// Places the object's sprite around its pivot, then draws it shifted by the offset
	@Override
	public void draw(Timeline.Key.ObjectState entry) {
		// The position moves back by values from the sprite scaled by the pivot fractions, so a
		// pivot of 0.5 on 32 moves it by 16; alpha is the entry's alpha scaled by a value taken
		// from the batch.
		Sprite sprite = loader.get(entry.ref);
		float x = entry.position.x, y = entry.position.y;
		float twidth = sprite.c() * entry.pivot.x;
		x -= twidth;
		float theight = sprite.d() * entry.pivot.y;
		y -= theight;
		sprite.a(x + offsetX);
		sprite.b(y + offsetY);
		sprite.c(twidth, theight);
		sprite.d(entry.angle);
		sprite.c(entry.alpha * region.d().L);
		sprite.d(entry.scale.x, entry.scale.y);
		sprite.a(region);
	}
}
