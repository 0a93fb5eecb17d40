/*
 * Stores ints in libGDX Preferences as three entries per key: a scaled value, a write time and a
 * checksum of both. A read whose checksum no longer matches is rejected. In direct mode every put
 * and get goes straight to the preferences. Otherwise, gets are cached in intCache after the first
 * read and puts go only to that cache. hasher is this object, so checksum below is the algorithm
 * used.
 */
package com.ralronix.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class SecurePrefs implements ChecksumProvider {
	public Preferences preferences;
	
	private String intSuffix    = "q";
	private String longSuffix   = "w";
	private String stringSuffix = "e";
	
	public String arraySeparator = "_";
	
	private ChecksumProvider hasher;
	
	public Map<String, String> stringCache;
	public Map<String, Integer> intCache;
	public Map<String, Boolean> booleanCache;
	public Map<String, int[]> arrayCache;
	
	public boolean direct = true;
	
	@Override
	public String checksum(int value, long time) {
		// Example: value 51 with time 2000000 hashes the decimal string "765928".
		return md5(String.valueOf(value + time - 1234123L));
	}
	
	private static String md5(final String s) {
		final String MD5 = "MD5";
		String digest = null;
		
		if (s != null) {
			try {
				MessageDigest md = MessageDigest.getInstance(MD5);
				
				md.update(s.getBytes(), 0, s.length());
				
				BigInteger biginteger = new BigInteger(1, md.digest());
				
				// Hex is produced without leading zeros, so a digest can be shorter than 32
				// characters; reads and writes use the same form.
				digest = biginteger.toString(16);
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		}
		
		return digest;
	}	
	
	public SecurePrefs(String name, boolean direct) {
		preferences = Gdx.app.getPreferences(name);
		hasher = this;
		
		this.direct = direct;		
		if (!direct) {
			stringCache = new HashMap<String, String>();
			intCache = new HashMap<String, Integer>();
			booleanCache = new HashMap<String, Boolean>();
			arrayCache = new HashMap<String, int[]>();
		}
	}
	
	public final void putInt(String key, int value) {
		if (!direct) {
			intCache.put(key,  value);
		} else {
			writeInt(key, value);
		}
	}
	
	// Values are stored multiplied by 17 next to a timestamp and a checksum of both;
	// a mismatching checksum falls back to the default.
	private int readInt(String key, int def) {
		if (preferences.e(key + intSuffix)) {
			int value = preferences.a(key + intSuffix);
			long time = preferences.b(key + longSuffix);
			String hash = preferences.c(key + stringSuffix);
			
			String calculatedHash = hasher.checksum(value, time);
			
			if (calculatedHash.equals(hash)) {
				// Integer division undoes the factor of 17 applied in writeInt; for example, a
				// stored 51 returns 3.
				return value / 17;
			} else {
				// In cached mode a rejected entry is overwritten with the default, so the next
				// check passes.
				if (!direct) {
					writeInt(key, def);
				}
			}
		} 
		return def; 
	}
	
	public final int getInt(String key, int def) {
		if (!direct) {
			if (intCache.containsKey(key)) {
				return intCache.get(key);
			} else {
				int iValue = readInt(key, def);
				intCache.put(key, iValue);
				return iValue;
			}
		} else {
			return readInt(key, def);
		}
	}
	
	public final void writeInt(String key, int value) {
		String iKey = key + intSuffix;
		String lKey = key + longSuffix;
		String cKey = key + stringSuffix;
		
		// The scaled value, not value itself, is what gets hashed and stored.
		int v = value * 17;
		long time = new Date().getTime();
		String check = hasher.checksum(v, time);
		
		preferences.a(iKey, v);
		preferences.a(lKey, time);
		preferences.a(cKey, check);
		preferences.a();
	}
}
