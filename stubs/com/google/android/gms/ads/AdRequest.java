// Stand-in for Google Mobile Ads' AdRequest: only what AdmobBanner calls. It holds the words added to it.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {
	/** The emulator's test device id. */
	public static final String a = "emulator";

	final List<String> words;

	private AdRequest(List<String> words) {
		this.words = words;
	}

	public static final class Builder {
		private final List<String> words = new ArrayList<>();

		public Builder a(String word) {
			words.add(word);
			return this;
		}

		public AdRequest a() {
			return new AdRequest(new ArrayList<>(words));
		}
	}
}
