// Stand-in for libGDX's MapObjects (renamed build): a layer's objects.
package com.badlogic.gdx.d;

import com.badlogic.gdx.utils.Array;
import java.util.Iterator;

public class f implements Iterable<e> {
	/** objects */
	public final Array<e> a = new Array<>();

	@Override
	public Iterator<e> iterator() {
		return a.iterator();
	}
}
