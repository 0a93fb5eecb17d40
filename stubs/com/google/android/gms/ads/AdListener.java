// Stand-in for Google Mobile Ads' AdListener: only what AdmobBanner overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
	/** The ad has loaded. */
	public void a() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
