// Stand-in for Google Play services' WakeLockEvent: only what its creator WakeLockEventCreator reads and writes.
package com.google.android.gms.common.stats;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class WakeLockEvent implements Parcelable {
	public static final Parcelable.Creator CREATOR = new WakeLockEventCreator();

	final int a;
	final long b;
	final int c;
	final String d;
	final int e;
	final List<String> f;
	final String g;
	final long h_2;
	final int i;
	final String j;
	final String k;
	final float l;
	final long m;

	WakeLockEvent(int a, long b, int c, String d, int e, List<String> f, String g, long h_2, int i, String j,
			String k, float l, long m) {
		this.a = a;
		this.b = b;
		this.c = c;
		this.d = d;
		this.e = e;
		this.f = f;
		this.g = g;
		this.h_2 = h_2;
		this.i = i;
		this.j = j;
		this.k = k;
		this.l = l;
		this.m = m;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		WakeLockEventCreator.a(this, parcel);
	}
}
