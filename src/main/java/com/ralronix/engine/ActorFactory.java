/*
 * Builds a non-touchable Label from a LabelStyle whose a and b fields take the font and color, and
 * fills a Pool by calling b() size times before passing each result to a().
 */
package com.ralronix.engine;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.graphics.Color;

/**
 * Factory pour créer des acteurs communs.
 */
public final class ActorFactory {

	/**
	 * Crée un label non touchable.
	 */
	public static Label createLabel(String text, BitmapFont font, Color color) {
		Label.LabelStyle style = new Label.LabelStyle();
		style.a = font;
		style.b = color;
		Label label = new Label(text, style);
		label.touchable = Touchable.disabled;
		return label;
	}

	/**
	 * Pré-remplit le pool avec des objets.
	 */
	public static void fillPool(int size, Pool objectPool) {
		// All b() calls finish before any a() call; size 0 does nothing, and a negative size
		// throws NegativeArraySizeException before the pool is touched.
		Object[] objects = new Object[size];
		for (int i = 0; i < objects.length; i++) {
			objects[i] = objectPool.b();
		}
		for (int i = 0; i < objects.length; i++) {
			objectPool.a(objects[i]);
		}
	}
}
