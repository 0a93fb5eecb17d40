// Stand-in for libGDX's AssetManager (renamed build): queues internal files and loads one per update().
package com.badlogic.gdx.assets;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class AssetManager {

	private final Map<String, Class<?>> queue = new LinkedHashMap<>();
	private final Map<String, Object> loaded = new HashMap<>();
	private final InternalFileHandleResolver resolver = new InternalFileHandleResolver();

	/** load: queues a file */
	public void load(String fileName, Class<?> type) {
		queue.put(fileName, type);
	}

	/** update: loads the next queued file; true once nothing is left to load */
	public boolean update() {
		if (!queue.isEmpty()) {
			Map.Entry<String, Class<?>> next = queue.entrySet().iterator().next();
			String fileName = next.getKey();
			// Each call loads one whole file at once on the calling thread, whereas libGDX's
			// AssetManager loads through asynchronous loaders, so one asset can take several
			// update calls there.
			loaded.put(fileName, load(resolver.resolve(fileName), queue.remove(fileName)));
		}
		return queue.isEmpty();
	}

	private static Object load(FileHandle file, Class<?> type) {
		if (!file.exists()) throw new RuntimeException("Couldn't load " + file.h());
		if (type == Music.class) return new Music(file);
		if (type == Sound.class) return new Sound(file);
		if (type == TextureAtlas.class) return new TextureAtlas(file);
		throw new IllegalArgumentException("No loader for " + type.getName());
	}

	public <T> T get(String fileName, Class<T> type) {
		if (!isLoaded(fileName, type)) throw new RuntimeException("Asset not loaded: " + fileName);
		return type.cast(loaded.get(fileName));
	}

	public boolean isLoaded(String fileName, Class<?> type) {
		return type.isInstance(loaded.get(fileName));
	}
}
