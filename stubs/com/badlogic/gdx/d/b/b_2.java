// Stand-in for libGDX's TiledMap (renamed build): only what the game calls.
package com.badlogic.gdx.d.b;

import com.badlogic.gdx.graphics.Texture;
import java.util.ArrayList;
import java.util.List;

public class b_2 {
	/** layers */
	public final com.badlogic.gdx.d.d a = new com.badlogic.gdx.d.d();
	/** properties */
	public final com.badlogic.gdx.d.g b = new com.badlogic.gdx.d.g();
	/** textures the loader made for this map, freed by dispose */
	final List<Texture> owned = new ArrayList<>();

	/** dispose */
	public void c() {
		for (Texture t : owned)
			t.c();
		owned.clear();
	}
}
