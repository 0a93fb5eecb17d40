// Stand-in for libGDX's Preferences (renamed build): on Android SharedPreferences; puts show after flush.
package com.badlogic.gdx;

import android.content.SharedPreferences;

public class Preferences {
	private final SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public Preferences(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	private SharedPreferences.Editor edit() {
		if (editor == null) editor = prefs.edit();
		return editor;
	}

	/** contains */
	public boolean e(String key) {
		return prefs.contains(key);
	}

	/** getInteger */
	public int a(String key) {
		return prefs.getInt(key, 0);
	}

	/** getLong */
	public long b(String key) {
		return prefs.getLong(key, 0);
	}

	/** getString */
	public String c(String key) {
		return prefs.getString(key, "");
	}

	/** getBoolean */
	public boolean d(String key) {
		return prefs.getBoolean(key, false);
	}

	/** putInteger */
	public void a(String key, int value) {
		edit().putInt(key, value);
	}

	/** putLong */
	public void a(String key, long value) {
		edit().putLong(key, value);
	}

	/** putString */
	public void a(String key, String value) {
		edit().putString(key, value);
	}

	/** putBoolean */
	public void a(String key, boolean value) {
		edit().putBoolean(key, value);
	}

	/** flush */
	public void a() {
		if (editor != null) editor.commit();
		editor = null;
	}
}
