package com.ralronix.engine.graphics.tiled;

import com.badlogic.gdx.d.a_2;
import com.badlogic.gdx.d.b.b_2;
import com.badlogic.gdx.d.b.c_2;
import com.badlogic.gdx.d.b.i;
import com.badlogic.gdx.d.c;
import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.utils.an;

public final class ImageLayerLoader extends i {
	@Override
	protected void a(b_2 map, an.a element, com.badlogic.gdx.c.a tmxFile, a_2 imageResolver) {
		// Elements other than imagelayer are ignored by this override.
		if(element.a.equals("imagelayer")) {
			int x = Integer.parseInt(element.a("x", "0"));
			int y = Integer.parseInt(element.a("y", "0"));
			// Handle offset, if present
			if(x == 0) {
				x = (int)Float.parseFloat(element.a("offsetx", "0"));
			}
			if(y == 0) {
				y = (int)Float.parseFloat(element.a("offsety", "0"));
			}
			if(d) y = h - y;
			// Handle image source
			o region = null;
			an.a imageProperties = element.b("image");
			if(imageProperties != null) {
				String src = imageProperties.a("source");
				com.badlogic.gdx.c.a image = a(tmxFile, src);
				region = imageResolver.a(image.h());
				// y is adjusted only when an image element exists. Without one, the layer gets a
				// null region.
				y -= region.r;
			}
			// Initialize the layer then populate with properties
			c layer = new c_2(region, x, y);
			a(layer, element);
			an.a properties = element.b("properties");
			if(properties != null) {
				a(layer.e, properties);
			}
			map.a.a(layer);
		}
	}
}
