package com.ralronix.engine.animation.core;

/** Loads a resource for each file of the data and hands it out by file reference. */
public abstract class Loader<R> {

	protected final Data data;
	/** The folder the files' names are relative to. */
	protected String root;
	private Object[][] resources;

	public Loader(Data data) {
		this.data = data;
	}

	public void load(String root) {
		this.root = root;
		resources = new Object[data.folders.length][];
		for (int folder = 0; folder < resources.length; folder++) {
			resources[folder] = new Object[data.folders[folder].files.length];
			for (int file = 0; file < resources[folder].length; file++) {
				resources[folder][file] = loadResource(new FileReference(folder, file));
			}
		}
	}

	@SuppressWarnings("unchecked")
	public R get(FileReference ref) {
		return (R) resources[ref.folder][ref.file];
	}

	protected abstract R loadResource(FileReference ref);
}
