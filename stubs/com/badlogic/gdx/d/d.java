// Stand-in for libGDX's MapLayers (renamed build): a map's layers, in file order.
package com.badlogic.gdx.d;

import com.badlogic.gdx.utils.Array;
import java.util.Iterator;

public class d implements Iterable<c> {
	private final Array<c> layers = new Array<>();

	/** add */
	public void a(c layer) {
		layers.a(layer);
	}

	public c get(int index) {
		return layers.get(index);
	}

	@Override
	public Iterator<c> iterator() {
		return layers.iterator();
	}
}
