// Stand-in for libGDX's InternalFileHandleResolver (renamed build): names resolve to internal files.
package com.badlogic.gdx.assets.loaders.resolvers;

public class InternalFileHandleResolver {

	public com.badlogic.gdx.files.FileHandle resolve(String fileName) {
		return com.badlogic.gdx.Gdx.files.internal(fileName);
	}
}
