// Stand-in for libGDX's MapLayers (renamed build): a map's layers, in file order.
package com.badlogic.gdx.maps;

import com.badlogic.gdx.utils.Array;
import java.util.Iterator;

public class MapLayers implements Iterable<MapLayer> {
	private final Array<MapLayer> layers = new Array<>();

	/** add */
	public void a(MapLayer layer) {
		layers.a(layer);
	}

	public MapLayer get(int index) {
		return layers.get(index);
	}

	@Override
	public Iterator<MapLayer> iterator() {
		return layers.iterator();
	}
}
