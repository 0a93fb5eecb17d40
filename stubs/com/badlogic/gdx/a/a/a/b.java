// Stand-in for libGDX's InternalFileHandleResolver (renamed build): names resolve to internal files.
package com.badlogic.gdx.a.a.a;

public class b {

	/** resolve */
	public com.badlogic.gdx.c.a a(String fileName) {
		return com.badlogic.gdx.f_2.e.b(fileName);
	}
}
