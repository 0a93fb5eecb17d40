// Stand-in for libGDX's TextureAtlas (renamed build): only what the game calls. The atlas text file is parsed:
// a page is an image name (at the start or after a blank line) followed by its "key: value" lines; every other
// name line starts a region, whose "xy"/"size" (or "bounds") lines place it on the page. Other keys are skipped.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.files.FileHandle;
import java.util.ArrayList;
import java.util.List;

public class TextureAtlas {
	private final List<AtlasRegion> regions = new ArrayList<>();

	public TextureAtlas(FileHandle packFile) {
		FileHandle dir = packFile.parent();
		Texture page = null;
		AtlasRegion region = null;
		boolean pageNext = true;
		for (String raw : packFile.k().split("\r?\n")) {
			String line = raw.trim();
			if (line.isEmpty()) {
				pageNext = true;
				region = null;
			} else if (pageNext) {
				page = new Texture(dir.child(line));
				pageNext = false;
			} else if (line.indexOf(':') < 0) {
				region = new AtlasRegion(page, line);
				regions.add(region);
			} else if (region != null) {
				String key = line.substring(0, line.indexOf(':')).trim();
				String[] v = line.substring(line.indexOf(':') + 1).split(",");
				if (key.equals("xy") || key.equals("bounds")) region.place(i(v[0]), i(v[1]));
				if (key.equals("size")) region.size(i(v[0]), i(v[1]));
				if (key.equals("bounds")) region.size(i(v[2]), i(v[3]));
			}
		}
	}

	private static int i(String s) {
		return Integer.parseInt(s.trim());
	}

	/** The first region of that name, or null. */
	public TextureRegion findRegion(String name) {
		for (AtlasRegion r : regions)
			if (r.name.equals(name)) return r;
		return null;
	}

	/** createSprite: a new sprite of the named region, or null. */
	public Sprite b(String name) {
		TextureRegion region = findRegion(name);
		return region == null ? null : new Sprite(region);
	}

	public static class AtlasRegion extends TextureRegion {
		public final String name;

		AtlasRegion(Texture page, String name) {
			super(page, 0, 0, 0, 0);
			this.name = name;
		}

		void place(int x, int y) {
			set(x, y, q, r);
		}

		void size(int width, int height) {
			set(h(), i(), width, height);
		}
	}
}
