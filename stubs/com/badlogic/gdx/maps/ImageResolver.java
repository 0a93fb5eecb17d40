// Stand-in for libGDX's ImageResolver (renamed build): gives the image of a path named in a map.
package com.badlogic.gdx.maps;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface ImageResolver {
	/** getImage */
	TextureRegion a(String name);
}
