// Stand-in for libGDX's TmxMapLoader (renamed build): only what the game calls. The TMX file is parsed with the
// JDK's XML parser (through XmlReader); Tiled's y axis (down) is turned up as libGDX does: y' = mapHeightPx - y,
// polygon points' y negated, a rectangle's y = mapHeightPx - y - height. Object and image layers are read
// (a "layer" element becomes a plain layer: tiles and tilesets are not read).
package com.badlogic.gdx.maps.tiled;

import com.badlogic.gdx.maps.ImageResolver;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.maps.objects.PolygonMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Polygon;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TmxMapLoader {
	public static class Parameters {
		/** generateMipMaps, textureMinFilter, textureMagFilter */
		public boolean b;
		/**
		 * Both filters stay null unless set, unlike libGDX, where they start at Nearest; load
		 * passes them to setFilter as they are.
		 */
		public Texture.TextureFilter textureMinFilter, textureMagFilter;
	}

	private final InternalFileHandleResolver resolver;
	/** flipY */
	protected boolean d = true;
	/** mapHeightInPixels */
	protected int h;

	public TmxMapLoader() {
		this(null);
	}

	public TmxMapLoader(InternalFileHandleResolver resolver) {
		this.resolver = resolver;
	}

	private FileHandle resolve(String name) {
		return resolver != null ? resolver.resolve(name) : new FileHandle(name);
	}

	public TiledMap load(String fileName, Parameters parameters) {
		FileHandle tmxFile = resolve(fileName);
		XmlReader.Element root;
		try {
			root = new XmlReader().parse(tmxFile);
		} catch (IOException ex) {
			throw new RuntimeException("Couldn't load tilemap '" + fileName + "'", ex);
		}
		final TiledMap map = new TiledMap();
		final Parameters params = parameters != null ? parameters : new Parameters();
		final Map<String, Texture> textures = new HashMap<>();
		ImageResolver images = name -> {
			Texture t = textures.get(name);
			if (t == null) {
				t = new Texture(resolve(name));
				t.setFilter(params.textureMinFilter, params.textureMagFilter);
				textures.put(name, t);
				map.owned.add(t);
			}
			return new TextureRegion(t);
		};
		for (String key : new String[] {"width", "height", "tilewidth", "tileheight"})
			map.properties.put(key, Integer.valueOf(root.a(key)));
		h = Integer.parseInt(root.a("height")) * Integer.parseInt(root.a("tileheight"));
		a(map.properties, root.getChildByName("properties"));
		for (int n = 0; n < root.childCount(); n++) {
			XmlReader.Element element = root.child(n);
			if (element.a.equals("objectgroup") || element.a.equals("layer")) {
				MapLayer layer = new MapLayer();
				a(layer, element);
				a(layer.e, element.getChildByName("properties"));
				for (XmlReader.Element object : element.children("object"))
					layer.objects.objects.a(object(object));
				map.a.a(layer);
			} else if (element.a.equals("imagelayer")) {
				loadImageLayer(map, element, tmxFile, images);
			}
		}
		return map;
	}

	private MapObject object(XmlReader.Element element) {
		float x = number(element, "x"), y = number(element, "y");
		float width = number(element, "width"), height = number(element, "height");
		if (d) y = h - y;
		MapObject object;
		XmlReader.Element polygon = element.getChildByName("polygon");
		if (polygon != null) {
			String[] points = polygon.a("points").trim().split("\\s+");
			float[] vertices = new float[points.length * 2];
			for (int n = 0; n < points.length; n++) {
				String[] point = points[n].split(",");
				vertices[n * 2] = Float.parseFloat(point[0]);
				vertices[n * 2 + 1] = Float.parseFloat(point[1]) * (d ? -1 : 1);
			}
			Polygon shape = new Polygon(vertices);
			shape.setPosition(x, y);
			object = new PolygonMapObject(shape);
		} else {
			// Any object without a polygon child, ellipses and polylines included, becomes a
			// rectangle here, unlike libGDX, which builds an EllipseMapObject or PolylineMapObject
			// for those.
			object = new RectangleMapObject(x, d ? y - height : y, width, height);
		}
		// Only name, rotation, type and id are set, unlike libGDX, which also puts x, y, width and
		// height into the object's properties.
		object.a = element.a("name", null);
		if (element.a("rotation", null) != null) object.c.put("rotation", Float.valueOf(element.a("rotation")));
		if (element.a("type", null) != null) object.c.put("type", element.a("type"));
		if (element.a("id", null) != null) object.c.put("id", Integer.valueOf(element.a("id")));
		a(object.c, element.getChildByName("properties"));
		return object;
	}

	private static float number(XmlReader.Element element, String name) {
		return Float.parseFloat(element.a(name, "0"));
	}

	protected void loadImageLayer(TiledMap map, XmlReader.Element element, FileHandle tmxFile, ImageResolver imageResolver) {
		if (!element.a.equals("imagelayer")) return;
		int x = Integer.parseInt(element.a("x", "0")), y = Integer.parseInt(element.a("y", "0"));
		if (x == 0) x = (int) number(element, "offsetx");
		if (y == 0) y = (int) number(element, "offsety");
		if (d) y = h - y;
		TextureRegion region = null;
		XmlReader.Element image = element.getChildByName("image");
		if (image != null) {
			region = imageResolver.a(getRelativeFileHandle(tmxFile, image.a("source")).h());
			y -= region.r;
		}
		MapLayer layer = new TiledMapImageLayer(region, x, y);
		a(layer, element);
		a(layer.e, element.getChildByName("properties"));
		map.a.a(layer);
	}

	/** loadBasicLayerInfo */
	protected void a(MapLayer layer, XmlReader.Element element) {
		layer.name = element.a("name", "");
		layer.visible = element.a("visible", "1").equals("1");
	}

	/** loadProperties: typed as Tiled marks them (int, float, bool, else text) */
	protected void a(MapProperties properties, XmlReader.Element element) {
		if (element == null) return;
		for (XmlReader.Element property : element.children("property")) {
			String value = property.a("value", property.text);
			String type = property.a("type", "string");
			Object typed = value;
			if (type.equals("int")) typed = Integer.valueOf(value);
			else if (type.equals("float")) typed = Float.valueOf(value);
			else if (type.equals("bool")) typed = Boolean.valueOf(value);
			properties.put(property.a("name"), typed);
		}
	}

	protected static FileHandle getRelativeFileHandle(FileHandle file, String path) {
		return file.parent().child(path);
	}
}
