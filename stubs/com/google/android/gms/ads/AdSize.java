// Stand-in for Google Mobile Ads' AdSize: only what AdmobBanner calls.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
	/** The banner size AdmobBanner asks for: 320 x 50 dp. */
	public static final AdSize g = new AdSize(320, 50);

	private final int widthDp, heightDp;

	public AdSize(int widthDp, int heightDp) {
		this.widthDp = widthDp;
		this.heightDp = heightDp;
	}

	/** Height in pixels for the context's density. */
	public int a(Context context) {
		return Math.round(heightDp * context.getResources().getDisplayMetrics().density);
	}

	/** Width in pixels for the context's density. */
	public int b(Context context) {
		return Math.round(widthDp * context.getResources().getDisplayMetrics().density);
	}
}
