// Stand-in for libGDX's MapProperties (renamed build): only what the game calls.
package com.badlogic.gdx.maps;

import java.util.HashMap;
import java.util.Map;

public class MapProperties {
	private final Map<String, Object> values = new HashMap<>();

	/** get */
	public Object b(String key) {
		return values.get(key);
	}

	/** get, under its other name */
	public Object c(String key) {
		return b(key);
	}

	/** containsKey */
	public boolean a(String key) {
		return values.containsKey(key);
	}

	public void put(String key, Object value) {
		values.put(key, value);
	}
}
