// Stand-in for libGDX's scene2d Image (renamed build): only what the game calls.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Image extends Actor {
	private Drawable drawable;

	public Image(TextureRegion region) {
		this(new TextureRegionDrawable(region));
	}

	public Image(NinePatch ninePatch) {
		this(new NinePatchDrawable(ninePatch));
	}

	public Image(Texture texture) {
		this(new TextureRegion(texture));
	}

	/** The image takes the drawable's size. */
	public Image(Drawable drawable) {
		setDrawable(drawable);
		c(drawable.minWidth(), drawable.minHeight());
	}

	/** setDrawable (the size stays) */
	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	/** draw: the drawable over the actor's bounds, with its origin, scale and rotation */
	@Override
	public void a(Batch batch, float parentAlpha) {
		if (drawable == null) return;
		batch.a(p.I, p.J, p.K, p.L * parentAlpha);
		drawable.draw(batch, g_3, h_2, originX, originY, i_2, j_2, m_2, n_2, o);
	}
}
