// Stand-in for libGDX's ImageResolver (renamed build): gives the image of a path named in a map.
package com.badlogic.gdx.d;

public interface a_2 {
	/** getImage */
	com.badlogic.gdx.graphics.g2d.o a(String name);
}
