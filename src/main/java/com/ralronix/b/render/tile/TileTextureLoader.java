/*
 * Resolves the animation data's file references to atlas entries for the Player's sprites.
 */
package com.ralronix.b.render.tile;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.ralronix.engine.animation.core.Data;
import com.ralronix.engine.animation.core.FileReference;
import com.ralronix.engine.animation.core.Loader;

public final class TileTextureLoader extends Loader {
	private TextureAtlas atlas;
	private String pathPrefix;

	public TileTextureLoader(Data mapData, TextureAtlas atlas) {
		super(mapData);
		this.atlas = atlas;
		this.pathPrefix = "";
	}

	@Override
	protected Object loadResource(FileReference ref) {
		// Every ".png" in the file's name is removed before the lookup, so "grass.png" becomes
		// "grass".
		String name = pathPrefix + data.folders[ref.folder].files[ref.file].name.replace(".png", "");
		return atlas.b(name);
	}
}
