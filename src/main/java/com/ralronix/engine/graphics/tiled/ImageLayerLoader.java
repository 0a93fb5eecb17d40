/*
 * Overrides TmxMapLoader's image-layer step to build a TiledMapImageLayer from the element's
 * position, optional image and properties, then adds it to the map.
 */
package com.ralronix.engine.graphics.tiled;

import com.badlogic.gdx.maps.ImageResolver;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapImageLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.files.FileHandle;

public final class ImageLayerLoader extends TmxMapLoader {
	@Override
	protected void loadImageLayer(TiledMap map, XmlReader.Element element, FileHandle tmxFile, ImageResolver imageResolver) {
		if(element.a.equals("imagelayer")) {
			// Missing values default to "0". A zero coordinate falls back to the offset value,
			// which is parsed as a float and truncated, so "12.7" gives 12.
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
			TextureRegion region = null;
			XmlReader.Element imageProperties = element.getChildByName("image");
			if(imageProperties != null) {
				String src = imageProperties.a("source");
				// The source is resolved relative to the TMX file. Without an image child the
				// layer gets a null region and y keeps its value.
				FileHandle image = getRelativeFileHandle(tmxFile, src);
				region = imageResolver.a(image.h());
				y -= region.r;
			}
			// Initialize the layer then populate with properties
			MapLayer layer = new TiledMapImageLayer(region, x, y);
			a(layer, element);
			XmlReader.Element properties = element.getChildByName("properties");
			if(properties != null) {
				a(layer.e, properties);
			}
			map.a.a(layer);
		}
	}
}
