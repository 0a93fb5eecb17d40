// Stand-in for libGDX's scene2d Image under its short name (renamed build): the members are in
// scenes.scene2d.ui.Image.
package com.badlogic.gdx.f.a.b;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class d extends Image {
	public d(com.badlogic.gdx.graphics.g2d.o region) { super(region); }

	public d(com.badlogic.gdx.graphics.g2d.e ninePatch) { super(ninePatch); }

	public d(com.badlogic.gdx.graphics.Texture texture) { super(texture); }
}
