/*
 * Checks when the banner's container shows and when the listener is told, for each order of show,
 * hide and the ad's load. The load completes only when the test idles the main looper, so show and
 * hide can be called before or after it. Every notice the listener gets is appended to told.
 */
package com.ralronix.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmobBannerTest {
	private final List<String> told = new ArrayList<>();
	private AndroidApplication activity;
	private AdmobBanner banner;

	@Before
	public void setUp() {
		// Gdx set up through the backend, as the launcher does
		activity = Robolectric.buildActivity(com.ralronix.storage.SecurePrefsTest.Host.class).setup().get();
		banner = new AdmobBanner(activity, new RelativeLayout(activity), "unit", "bike");
		banner.listener = new BannerAd.BannerListener() {
			public void onShown(float adHeight) {
				told.add("shown " + adHeight);
			}

			public void onHidden() {
				told.add("hidden");
			}
		};
	}

	private void load() {
		// Runs everything posted to the main looper, which is where the ad's load finishes.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showBeforeLoadShowsOnceLoaded() {
		banner.show();
		assertEquals(View.GONE, banner.container.getVisibility());
		assertEquals(0, told.size());
		load();
		assertEquals(View.VISIBLE, banner.container.getVisibility());
		// 50 dp converted to pixels and rounded, the height the shown notice reports.
		float height = Math.round(50 * activity.getResources().getDisplayMetrics().density);
		assertEquals(Arrays.asList("shown " + height), told);
	}

	@Test
	public void hideAfterLoadHidesAndTells() {
		load();
		banner.show();
		banner.hide();
		assertEquals(View.GONE, banner.container.getVisibility());
		// Index 0 holds the shown notice from show.
		assertEquals("hidden", told.get(1));
	}

	@Test
	public void hideBeforeLoadTellsNobody() {
		banner.hide();
		load();
		// A hide before load stays hidden once the ad loads, and nothing is reported.
		assertEquals(View.GONE, banner.container.getVisibility());
		assertEquals(0, told.size());
	}
}
