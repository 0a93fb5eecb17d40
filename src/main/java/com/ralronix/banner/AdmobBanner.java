/*
 * Banner backed by an AdView that starts loading as soon as it is constructed and stays hidden
 * until loading has finished and show has been called, in either order.
 */
package com.ralronix.banner;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class AdmobBanner extends BannerAd {
	private final String adUnitId;
	private final String keyword;
	
	AdView adView;
	private AdListener adListener = new AdListener() {
		@Override
		public final void a() {
			super.a();
			
			Gdx.app.log("AdmobBanner", "banner loaded");
			
			// Width and height are recorded before loaded is set, so the listener reached through
			// show receives the measured adHeight.
			adWidth = adView.getAdSize().b(activity);
			adHeight = adView.getAdSize().a(activity);
			
			Gdx.app.log("AdmobBanner", "size = " + adWidth + " x " + adHeight);
			
			loaded = true;
			// Handles a show call made before loading finished, because BannerAd.show only records
			// the request while loaded is false.
			if (showRequested) {
				show();
			}
		}
		
		@Override
		public final void onAdFailedToLoad(int i) {
			super.onAdFailedToLoad(i);
		}
	};

	public AdmobBanner(Activity activity, RelativeLayout rl, String unitId, String keyword) {
		super(activity, rl);

		this.keyword = keyword;
		this.adUnitId = unitId;

		adView = new AdView(activity);
		adView.setAdSize(AdSize.g);
		adView.setAdListener(adListener);
		adView.setAdUnitId(adUnitId);

		AdRequest adRequest = new AdRequest.Builder().a(AdRequest.a)
			.a(keyword)
			.a();
		adView.loadAd(adRequest);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
														RelativeLayout.LayoutParams.WRAP_CONTENT,
														RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// Adds the view to the container once, centred horizontally; the container is then hidden
		// until show is called.
		if (adView.getParent() == null) {
			container.addView(adView, layoutParams);
		}

		container.setVisibility(LinearLayout.GONE);
	}

	@Override
	public final void pause() {
		super.pause();
		adView.c();
	}	
}
