// Stand-in for libGDX's Pool (renamed build): only what the game calls.
package com.badlogic.gdx.utils;

public abstract class Pool<T> {
	public final Array<T> freeObjects = new Array<T>();

	/** Objects handed back to a pool are reset through this. */
	public interface Poolable {
		void a();
	}

	/** newObject */
	protected abstract T a();

	/** obtain: a freed object if there is one, else a new one */
	public T b() {
		return freeObjects.size == 0 ? a() : freeObjects.removeIndex(freeObjects.size - 1);
	}

	/** free */
	public void a(T object) {
		if (object == null) throw new IllegalArgumentException("object cannot be null");
		freeObjects.add(object);
		if (object instanceof Poolable) ((Poolable) object).a();
	}
}
