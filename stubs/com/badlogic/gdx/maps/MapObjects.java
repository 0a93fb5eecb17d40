// Stand-in for libGDX's MapObjects (renamed build): a layer's objects.
package com.badlogic.gdx.maps;

import com.badlogic.gdx.utils.Array;
import java.util.Iterator;

public class MapObjects implements Iterable<MapObject> {
	public final Array<MapObject> objects = new Array<>();

	@Override
	public Iterator<MapObject> iterator() {
		return objects.iterator();
	}
}
