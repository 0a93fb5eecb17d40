// Stand-in for libGDX's Array (renamed build): only what the game calls.
package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class Array<T> implements Iterable<T> {
	public int size;
	private Object[] items = new Object[16];

	/** add */
	public void a(T value) {
		if (size == items.length) items = java.util.Arrays.copyOf(items, size * 2);
		items[size++] = value;
	}

	@SuppressWarnings("unchecked")
	public T get(int index) {
		if (index >= size) throw new IndexOutOfBoundsException(index + " >= " + size);
		return (T) items[index];
	}

	public int indexOf(T value, boolean identity) {
		for (int i = 0; i < size; i++) {
			if (identity ? items[i] == value : value == null ? items[i] == null : value.equals(items[i])) return i;
		}
		return -1;
	}

	/** contains */
	public boolean a(T value, boolean identity) {
		return indexOf(value, identity) >= 0;
	}

	public T removeIndex(int index) {
		T value = get(index);
		System.arraycopy(items, index + 1, items, index, size - index - 1);
		items[--size] = null;
		return value;
	}

	public boolean removeValue(T value, boolean identity) {
		int index = indexOf(value, identity);
		if (index < 0) return false;
		removeIndex(index);
		return true;
	}

	public void addAll(Array<? extends T> other) {
		for (int i = 0; i < other.size; i++) a(other.get(i));
	}

	public void clear() {
		java.util.Arrays.fill(items, 0, size, null);
		size = 0;
	}

	public void add(T value) { a(value); }
	public boolean contains(T value, boolean identity) { return a(value, identity); }
	public T a(int index) { return get(index); }
	public T b(int index) { return removeIndex(index); }
	public boolean c(T value, boolean identity) { return removeValue(value, identity); }
	public void d() { clear(); }

	@Override
	public Iterator<T> iterator() {
		// Each call builds a new iterator, so nested loops over one array work here. libGDX's
		// Array reuses its cached iterators and, by default, throws when iteration is nested.
		return new Iterator<T>() {
			int index;
			public boolean hasNext() { return index < size; }
			public T next() {
				if (index >= size) throw new NoSuchElementException();
				return get(index++);
			}
			public void remove() { removeIndex(--index); }
		};
	}
}
