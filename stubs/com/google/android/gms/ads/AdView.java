// Stand-in for Google Mobile Ads' AdView: only what AdmobBanner calls. A blank view of the ad's size;
// loadAd fetches nothing and reports the banner loaded on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class AdView extends View {
	private AdSize adSize;
	private AdListener adListener;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public AdSize getAdSize() {
		return adSize;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> adListener.a());
	}

	/** Pause: nothing is refreshed here, so there is nothing to stop. */
	public void c() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(adSize.b(getContext()), adSize.a(getContext()));
	}
}
