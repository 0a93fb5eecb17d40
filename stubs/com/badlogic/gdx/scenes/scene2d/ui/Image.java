// Stand-in for libGDX's scene2d Image (renamed build): only what the game calls. Its short name, f.a.b.d,
// is a subclass with the constructors only.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.f.a.c.k;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Image extends Actor {
	private k drawable;

	public Image(o region) {
		this(new com.badlogic.gdx.f.a.c.j(region));
	}

	public Image(com.badlogic.gdx.graphics.g2d.e ninePatch) {
		this(new com.badlogic.gdx.f.a.c.h(ninePatch));
	}

	public Image(Texture texture) {
		this(new o(texture));
	}

	/** The image takes the drawable's size. */
	public Image(k drawable) {
		a(drawable);
		c(drawable.minWidth(), drawable.minHeight());
	}

	/** setDrawable (the size stays) */
	public void a(k drawable) {
		this.drawable = drawable;
	}

	/** draw: the drawable over the actor's bounds, with its origin, scale and rotation */
	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
		if (drawable == null) return;
		batch.a(p.I, p.J, p.K, p.L * parentAlpha);
		drawable.draw(batch, g_3, h_2, originX, originY, i_2, j_2, m_2, n_2, o);
	}
}
