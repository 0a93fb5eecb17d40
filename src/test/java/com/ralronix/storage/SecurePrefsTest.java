/*
 * Runs SecurePrefs under Robolectric, with Gdx set up by a bare AndroidApplication host, and reads
 * the backing Preferences directly. For key "pr", the raw keys "prq", "prw" and "pre" hold the
 * value times 17, the write time and a checksum of the two. A changed value or checksum makes
 * getInt return the default.
 */
package com.ralronix.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecurePrefsTest {
	/** Sets Gdx up the way the launcher does, through the Android backend. */
	public static class Host extends AndroidApplication {
		@Override
		protected void onCreate(Bundle state) {
			super.onCreate(state);
			setContentView(initializeForView(new ApplicationListener() {
				public void a() {}
				public void b() {}
				public void c() {}
				public void d() {}
				public void e() {}
			}));
		}
	}

	@Before
	public void launch() {
		// setup runs onCreate, so initializeForView sets the Gdx statics before each test.
		Robolectric.buildActivity(Host.class).setup();
	}

	@Test
	public void storesValueTimesSeventeenWithTimeAndChecksum() {
		SecurePrefs prefs = new SecurePrefs("test", true);
		prefs.putInt("pr", 5);
		Preferences raw = prefs.preferences;
		// 5 times 17.
		assertEquals(85, raw.a("prq"));
		long time = raw.b("prw");
		assertTrue(Math.abs(System.currentTimeMillis() - time) < 60000);
		assertEquals(prefs.checksum(85, time), raw.c("pre"));
		assertEquals(5, new SecurePrefs("test", true).getInt("pr", 1));
	}

	@Test
	public void tamperedValueReadsAsDefault() {
		SecurePrefs prefs = new SecurePrefs("test", true);
		prefs.putInt("pr", 5);
		prefs.preferences.a("prq", 170);
		// Raw puts reach reads only after this flush.
		prefs.preferences.a();
		assertEquals(1, prefs.getInt("pr", 1));
		assertEquals(170, prefs.preferences.a("prq"));
	}

	@Test
	public void tamperedChecksumIsRewrittenWhenCached() {
		SecurePrefs prefs = new SecurePrefs("test", false);
		prefs.writeInt("pr", 5);
		prefs.preferences.a("pre", "0");
		prefs.preferences.a();
		assertEquals(1, prefs.getInt("pr", 1));
		// This is the default 1 times 17: the failed read stored the default back, so the fresh
		// instance below reads 1 rather than 9.
		assertEquals(17, prefs.preferences.a("prq"));
		assertEquals(1, new SecurePrefs("test", true).getInt("pr", 9));
	}
}
