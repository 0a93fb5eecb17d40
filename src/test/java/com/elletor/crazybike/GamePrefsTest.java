/*
 * Checks GamePrefs in its cached mode under Robolectric: writes stay in memory until save, and
 * isMuted keeps the first value it read.
 */
package com.elletor.crazybike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralronix.storage.SecurePrefs;
import com.ralronix.storage.SecurePrefsTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamePrefsTest {
	@Before
	public void launch() {
		Robolectric.buildActivity(SecurePrefsTest.Host.class).setup();
		GamePrefs.debug = true; // the cached (not write-through) store
	}

	@After
	public void restore() {
		// GamePrefs.debug is static, so it is reset to keep later tests on the default store.
		GamePrefs.debug = false;
	}

	@Test
	public void saveFlushesTheCaches() {
		GamePrefs settings = new GamePrefs();
		settings.setLanguage(1);
		settings.prefs.booleanCache.put("muted", true);
		SecurePrefs stored = new SecurePrefs("spd3", true);
		// Before save, the second store sees no lang and returns the -1 default.
		assertEquals(-1, stored.getInt("lang", -1));
		settings.save();
		assertEquals(1, stored.getInt("lang", -1));
		assertTrue(stored.preferences.d("muted"));
	}

	@Test
	public void isMutedCachesItsFirstRead() {
		GamePrefs settings = new GamePrefs();
		assertFalse(settings.isMuted());
		// Writes muted straight into the underlying preferences, past the GamePrefs cache, so the
		// next isMuted call still returns the first read.
		settings.prefs.preferences.a("muted", true);
		settings.prefs.preferences.a();
		assertFalse(settings.isMuted());
		GamePrefs.debug = false;
		assertTrue(new GamePrefs().isMuted());
	}
}
