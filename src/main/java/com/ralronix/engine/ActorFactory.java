package com.ralronix.engine;

import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.f.a.i;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.utils.x;

/**
 * Factory pour créer des acteurs communs.
 */
public final class ActorFactory {

	/**
	 * Crée un label non touchable.
	 */
	public static f createLabel(String text, b font, com.badlogic.gdx.graphics.b color) {
		f.a style = new f.a();
		style.a = font;
		style.b = color;
		f label = new f(text, style);
		label.d_3 = i.b;
		return label;
	}

	/**
	 * Pré-remplit le pool avec des objets.
	 */
	public static void fillPool(int size, x objectPool) {
		// Both passes run over the same array, so each object from the first pass is passed back
		// once by the second. A size of 0 does nothing and a negative size throws.
		Object[] objects = new Object[size];
		for (int i = 0; i < objects.length; i++) {
			objects[i] = objectPool.b();
		}
		for (int i = 0; i < objects.length; i++) {
			objectPool.a(objects[i]);
		}
	}
}
