package com.ralronix.engine.animation.core;

/** What an SCML file holds: its folders of files and its entities. */
public final class Data {

	public Folder[] folders;
	public Entity[] entities;

	public static final class Folder {
		public File[] files;
	}

	public static final class File {
		public String name;
	}
}
