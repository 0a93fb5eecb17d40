// Stand-in for libGDX's TmxMapLoader (renamed build): only what the game calls. The TMX file is parsed with the
// JDK's XML parser (through XmlReader); Tiled's y axis (down) is turned up as libGDX does: y' = mapHeightPx - y,
// polygon points' y negated, a rectangle's y = mapHeightPx - y - height. Object and image layers are read
// (a "layer" element becomes a plain layer: tiles and tilesets are not read).
package com.badlogic.gdx.d.b;

import com.badlogic.gdx.d.a_2;
import com.badlogic.gdx.d.c;
import com.badlogic.gdx.d.e;
import com.badlogic.gdx.d.g;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.utils.an;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class i {
	/** Parameters */
	public static class a {
		/** generateMipMaps, textureMinFilter, textureMagFilter */
		public boolean b;
		public Texture.a c, d;
	}

	private final com.badlogic.gdx.a.a.a.b resolver;
	/** flipY */
	protected boolean d = true;
	/** mapHeightInPixels */
	protected int h;

	public i() {
		this(null);
	}

	public i(com.badlogic.gdx.a.a.a.b resolver) {
		this.resolver = resolver;
	}

	private com.badlogic.gdx.c.a resolve(String name) {
		return resolver != null ? resolver.a(name) : new com.badlogic.gdx.c.a(name);
	}

	public b_2 load(String fileName, a parameters) {
		return a(fileName, parameters);
	}

	/** load */
	public b_2 a(String fileName, a parameters) {
		com.badlogic.gdx.c.a tmxFile = resolve(fileName);
		an.a root;
		try {
			root = new an().a(tmxFile);
		} catch (IOException ex) {
			throw new RuntimeException("Couldn't load tilemap '" + fileName + "'", ex);
		}
		final b_2 map = new b_2();
		final a params = parameters != null ? parameters : new a();
		final Map<String, Texture> textures = new HashMap<>();
		a_2 images = name -> {
			Texture t = textures.get(name);
			if (t == null) {
				t = new m(resolve(name));
				t.b(params.c, params.d);
				textures.put(name, t);
				map.owned.add(t);
			}
			return new o(t);
		};
		for (String key : new String[] {"width", "height", "tilewidth", "tileheight"})
			map.b.put(key, Integer.valueOf(root.a(key)));
		h = Integer.parseInt(root.a("height")) * Integer.parseInt(root.a("tileheight"));
		a(map.b, root.b("properties"));
		for (int n = 0; n < root.childCount(); n++) {
			an.a element = root.child(n);
			if (element.a.equals("objectgroup") || element.a.equals("layer")) {
				c layer = new c();
				a(layer, element);
				a(layer.e, element.b("properties"));
				for (an.a object : element.children("object"))
					layer.d.a.a(object(object));
				map.a.a(layer);
			} else if (element.a.equals("imagelayer")) {
				a(map, element, tmxFile, images);
			}
		}
		return map;
	}

	private e object(an.a element) {
		float x = number(element, "x"), y = number(element, "y");
		float width = number(element, "width"), height = number(element, "height");
		if (d) y = h - y;
		e object;
		an.a polygon = element.b("polygon");
		if (polygon != null) {
			String[] points = polygon.a("points").trim().split("\\s+");
			float[] vertices = new float[points.length * 2];
			for (int n = 0; n < points.length; n++) {
				String[] point = points[n].split(",");
				vertices[n * 2] = Float.parseFloat(point[0]);
				vertices[n * 2 + 1] = Float.parseFloat(point[1]) * (d ? -1 : 1);
			}
			com.badlogic.gdx.math.j shape = new com.badlogic.gdx.math.j(vertices);
			shape.a(x, y);
			object = new com.badlogic.gdx.d.a.b(shape);
		} else {
			object = new com.badlogic.gdx.d.a.d(x, d ? y - height : y, width, height);
		}
		object.a = element.a("name", null);
		if (element.a("rotation", null) != null) object.c.put("rotation", Float.valueOf(element.a("rotation")));
		if (element.a("type", null) != null) object.c.put("type", element.a("type"));
		if (element.a("id", null) != null) object.c.put("id", Integer.valueOf(element.a("id")));
		a(object.c, element.b("properties"));
		return object;
	}

	private static float number(an.a element, String name) {
		return Float.parseFloat(element.a(name, "0"));
	}

	/** loadImageLayer */
	protected void a(b_2 map, an.a element, com.badlogic.gdx.c.a tmxFile, a_2 imageResolver) {
		if (!element.a.equals("imagelayer")) return;
		int x = Integer.parseInt(element.a("x", "0")), y = Integer.parseInt(element.a("y", "0"));
		if (x == 0) x = (int) number(element, "offsetx");
		if (y == 0) y = (int) number(element, "offsety");
		if (d) y = h - y;
		o region = null;
		an.a image = element.b("image");
		if (image != null) {
			region = imageResolver.a(a(tmxFile, image.a("source")).h());
			y -= region.r;
		}
		c layer = new c_2(region, x, y);
		a(layer, element);
		a(layer.e, element.b("properties"));
		map.a.a(layer);
	}

	/** loadBasicLayerInfo */
	protected void a(c layer, an.a element) {
		layer.name = element.a("name", "");
		layer.visible = element.a("visible", "1").equals("1");
	}

	/** loadProperties: typed as Tiled marks them (int, float, bool, else text) */
	protected void a(g properties, an.a element) {
		if (element == null) return;
		for (an.a property : element.children("property")) {
			String value = property.a("value", property.text);
			String type = property.a("type", "string");
			Object typed = value;
			if (type.equals("int")) typed = Integer.valueOf(value);
			else if (type.equals("float")) typed = Float.valueOf(value);
			else if (type.equals("bool")) typed = Boolean.valueOf(value);
			properties.put(property.a("name"), typed);
		}
	}

	/** getRelativeFileHandle */
	protected static com.badlogic.gdx.c.a a(com.badlogic.gdx.c.a file, String path) {
		return file.parent().child(path);
	}
}
