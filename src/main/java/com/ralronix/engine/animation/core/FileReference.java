package com.ralronix.engine.animation.core;

/** Points at a file of a folder of the data, both by index. */
public final class FileReference {

	public int folder, file;

	public FileReference(int folder, int file) {
		this.folder = folder;
		this.file = file;
	}

	public void set(FileReference ref) {
		folder = ref.folder;
		file = ref.file;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof FileReference && ((FileReference) o).folder == folder && ((FileReference) o).file == file;
	}

	@Override
	public int hashCode() {
		return folder * 31 + file;
	}
}
