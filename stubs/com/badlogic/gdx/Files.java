// Stand-in for libGDX's Files (renamed build): internal files, read from the class path.
package com.badlogic.gdx;

public class Files {
	public com.badlogic.gdx.files.FileHandle internal(String path) {
		return new com.badlogic.gdx.files.FileHandle(path);
	}
}
