// Stand-in for a libGDX tiled map renderer (renamed build): only what the game calls. It renders nothing: the
// image layers' regions go to the batch, which draws nothing.
package com.badlogic.gdx.d.b.b;

import com.badlogic.gdx.d.b.b_2;
import com.badlogic.gdx.d.b.c_2;
import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.graphics.j;

public class b {
	protected final b_2 map;
	protected final a batch;
	protected j view;

	public b(b_2 map, a batch) {
		this.map = map;
		this.batch = batch;
	}

	/** setView */
	public void a(j camera) {
		view = camera;
	}

	/** render the layers of those indices */
	public void a(int[] layers) {
		for (int index : layers) {
			com.badlogic.gdx.d.c layer = map.a.get(index);
			if (layer.visible && layer instanceof c_2 && ((c_2) layer).region != null)
				batch.a(((c_2) layer).region, ((c_2) layer).x, ((c_2) layer).y);
		}
	}
}
