// Stand-in for libGDX's ImageButton (renamed build): only what the game calls. It is pressed while a touch
// that went down on it stays over it.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ImageButton extends Actor {
	private final Drawable up, down;
	private final ClickListener clickListener = new ClickListener();

	public ImageButton(Drawable up, Drawable down) {
		this.up = up;
		this.down = down;
		a(clickListener);
		c(up.minWidth(), up.minHeight());
	}

	public boolean isPressed() {
		return clickListener.isPressed();
	}

	@Override
	public void a(Batch batch, float parentAlpha) {
		batch.a(p.I, p.J, p.K, p.L * parentAlpha);
		(isPressed() ? down : up).draw(batch, g_3, h_2, originX, originY, i_2, j_2, m_2, n_2, o);
	}
}
