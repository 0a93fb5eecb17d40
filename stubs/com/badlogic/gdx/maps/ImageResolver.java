// Stand-in for libGDX's ImageResolver (renamed build): gives the image of a path named in a map.
package com.badlogic.gdx.maps;

public interface ImageResolver {
	/** getImage */
	com.badlogic.gdx.graphics.g2d.TextureRegion a(String name);
}
