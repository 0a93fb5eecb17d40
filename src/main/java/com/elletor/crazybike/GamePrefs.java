/*
 * Wraps one SecurePrefs store, named "spd3", that holds the game's best times, progress, language
 * and mute flag. When the store is not in direct mode, reads and writes go through its in-memory
 * caches, and save() copies every cache back to the underlying preferences. Callers such as
 * MainGame must call save() for cached changes to persist.
 */
package com.elletor.crazybike;

import com.ralronix.storage.SecurePrefs;
import java.util.Map;

public final class GamePrefs {
	public SecurePrefs prefs;
	
	public static boolean debug = false;
	
	public GamePrefs() {
		if(debug) {
			prefs = new SecurePrefs("spd3", false);
		} else {
			prefs = new SecurePrefs("spd3", true);
		}
	}
	
	public void save() {
		SecurePrefs secure = prefs;
		// cached values are written to the backing preferences and flushed
		if(!secure.direct) {
			// Null string values are not written, so a null cache entry leaves that key untouched.
			for(Map.Entry<String, String> entry : secure.stringCache.entrySet()) {
				if(entry.getValue() != null) {
					secure.preferences.a(entry.getKey(), entry.getValue());
				}
			}
			for(Map.Entry<String, Integer> entry : secure.intCache.entrySet()) {
				secure.writeInt(entry.getKey(), entry.getValue().intValue());
			}
			for(Map.Entry<String, Boolean> entry : secure.booleanCache.entrySet()) {
				secure.preferences.a(entry.getKey(), entry.getValue().booleanValue());
			}
			for(Map.Entry entry : secure.arrayCache.entrySet()) {
				// A null array is stored as an empty string; otherwise the values are joined with
				// arraySeparator between them and none after the last, e.g. {3, 5, 8} becomes "3"
				// + sep + "5" + sep + "8".
				int[] values = (int[]) entry.getValue();
				if(values == null) {
					values = new int[0];
				}
				String joined = "";
				for(int i = 0; i < values.length; i++) {
					if(i == values.length - 1) {
						joined = joined + values[i];
					} else {
						joined = joined + values[i] + secure.arraySeparator;
					}
				}
				secure.preferences.a((String) entry.getKey(), joined);
			}
			secure.preferences.a();
		}
	}
	
	public int getBestTime(int level) {
		// Keys are per level, e.g. level 4 uses "4rt", and a level with nothing stored reports 0.
		String key = level + "rt";
		return prefs.getInt(key, 0);
	}
	
	public int getProgress() {
		return prefs.getInt("pr", 1);
	}
	
	public void setLanguage(int value) {
		prefs.putInt("lang", value);
	}
	
	public boolean isMuted() {
		SecurePrefs secure = prefs;
		boolean muted;
		if(!secure.direct) {
			// Once read, the flag stays in booleanCache, so later reads and SoundToggle's cache
			// writes take precedence over the stored value until save() writes it back.
			if(secure.booleanCache.containsKey("muted")) {
				muted = secure.booleanCache.get("muted").booleanValue();
			} else {
				muted = secure.preferences.d("muted");
				secure.booleanCache.put("muted", muted);
			}
		} else {
			muted = secure.preferences.d("muted");
		}
		return muted;
	}
	
	public int getLanguage() {
		// -1 is returned when no language is stored; MainGame treats that as unset and calls
		// navigate(6).
		return prefs.getInt("lang", -1);
	}
}
