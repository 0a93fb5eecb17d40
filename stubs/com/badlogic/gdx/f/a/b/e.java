// Stand-in for libGDX's ImageButton (renamed build): only what the game calls. It is pressed while a touch
// that went down on it stays over it.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c.k;

public class e extends b_2 {
	private final k up, down;
	private final com.badlogic.gdx.f.a.c.c clickListener = new com.badlogic.gdx.f.a.c.c();

	public e(k up, k down) {
		this.up = up;
		this.down = down;
		a(clickListener);
		c(up.minWidth(), up.minHeight());
	}

	/** isPressed */
	public boolean k() {
		return clickListener.isPressed();
	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
		batch.a(p.I, p.J, p.K, p.L * parentAlpha);
		(k() ? down : up).draw(batch, g_3, h_2, originX, originY, i_2, j_2, m_2, n_2, o);
	}
}
