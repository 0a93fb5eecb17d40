// Stand-in for libGDX's FileHandle (renamed build): internal files only, read from the class path.
package com.badlogic.gdx.files;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileHandle {
	private final String path;

	public FileHandle(String path) {
		// libGDX keeps the path as given apart from turning backslashes into slashes, whereas this
		// stub also collapses dot segments and drops a leading slash.
		String p = java.nio.file.Paths.get(path.replace('\\', '/')).normalize().toString().replace('\\', '/');
		this.path = p.startsWith("/") ? p.substring(1) : p;
	}

	/** path */
	public String h() {
		return path;
	}

	public FileHandle parent() {
		int slash = path.lastIndexOf('/');
		return new FileHandle(slash < 0 ? "" : path.substring(0, slash));
	}

	public FileHandle child(String name) {
		return new FileHandle(path.isEmpty() ? name : path + "/" + name);
	}

	public boolean exists() {
		return FileHandle.class.getClassLoader().getResource(path) != null;
	}

	public InputStream read() {
		InputStream in = FileHandle.class.getClassLoader().getResourceAsStream(path);
		if (in == null) throw new RuntimeException("File not found: " + path + " (Internal)");
		return in;
	}

	public byte[] readBytes() {
		try (InputStream in = read()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) out.write(buffer, 0, n);
			return out.toByteArray();
		} catch (IOException e) {
			throw new RuntimeException("Error reading file: " + path, e);
		}
	}

	/** readString */
	public String k() {
		return new String(readBytes(), StandardCharsets.UTF_8);
	}
}
