// Stand-in for libGDX's InternalFileHandleResolver (renamed build): names resolve to internal files.
package com.badlogic.gdx.assets.loaders.resolvers;

public class InternalFileHandleResolver {

	/** resolve */
	public com.badlogic.gdx.files.FileHandle a(String fileName) {
		return com.badlogic.gdx.Gdx.files.internal(fileName);
	}
}
