package com.ralronix.engine.animation.core;

import java.util.HashMap;

/** One animated thing and its animations. */
public final class Entity {

	public Animation[] animations;

	/** Swaps files: a file it maps is drawn as the file it maps to; any other stays as it is. */
	public static final class CharacterMap extends HashMap<FileReference, FileReference> {

		public FileReference get(FileReference ref) {
			FileReference target = super.get(ref);
			return target != null ? target : ref;
		}
	}
}
