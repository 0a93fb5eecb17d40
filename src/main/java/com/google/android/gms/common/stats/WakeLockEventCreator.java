/*
 * Converts WakeLockEvent objects to and from a Parcel using SafeParcel field ids. The static
 * writer emits thirteen fields under ids 1, 2, 4, 5, 6, 8 and 10 through 16. createFromParcel
 * reads them back by matching the same ids, so the two tables must change together.
 */
package com.google.android.gms.common.stats;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public final class WakeLockEventCreator implements Parcelable.Creator {

	static void a(WakeLockEvent wakelockevent, Parcel parcel) {
		// The value i is passed to SafeParcelWriter.b at the end, and every field write must
		// happen between those two calls.
		int i = SafeParcelWriter.a(parcel, 20293);
		SafeParcelWriter.a(parcel, 1, wakelockevent.a);
		SafeParcelWriter.a(parcel, 2, wakelockevent.b);
		SafeParcelWriter.a(parcel, 4, wakelockevent.d);
		SafeParcelWriter.a(parcel, 5, wakelockevent.e);
		SafeParcelWriter.a(parcel, 6, wakelockevent.f);
		SafeParcelWriter.a(parcel, 8, wakelockevent.h_2);
		SafeParcelWriter.a(parcel, 10, wakelockevent.j);
		SafeParcelWriter.a(parcel, 11, wakelockevent.c);
		SafeParcelWriter.a(parcel, 12, wakelockevent.g);
		SafeParcelWriter.a(parcel, 13, wakelockevent.k);
		SafeParcelWriter.a(parcel, 14, wakelockevent.i);
		SafeParcelWriter.a(parcel, 15, wakelockevent.l);
		SafeParcelWriter.a(parcel, 16, wakelockevent.m);
		SafeParcelWriter.b(parcel, i);
	}

	@Override
	public final Object createFromParcel(Parcel parcel) {
		// i is the end position for this object, and the loop keeps reading headers until
		// dataPosition reaches it.
		int i = SafeParcelReader.a(parcel);
		// Each local keeps its zero or null default when its id is absent from the parcel.
		int j = 0;
		long l1 = 0L;
		int k = 0;
		String s = null;
		int l = 0;
		ArrayList arraylist = null;
		String s1 = null;
		long l2 = 0L;
		int i1 = 0;
		String s2 = null;
		String s3 = null;
		float f1 = 0.0F;
		long l3 = 0L;
		do {
			if (parcel.dataPosition() < i) {
				int k1 = parcel.readInt();
				// The field id is the low 16 bits of the header, and any id without a case here
				// goes to SafeParcelReader.b.
				switch(0xffff & k1) {
				default:
					SafeParcelReader.b(parcel, k1);
					break;
				case 1:
					k = SafeParcelReader.d(parcel, k1);
					break;
				case 2:
					l1 = SafeParcelReader.f(parcel, k1);
					break;
				case 4:
					s = SafeParcelReader.h(parcel, k1);
					break;
				case 5:
					l = SafeParcelReader.d(parcel, k1);
					break;
				case 6:
					arraylist = SafeParcelReader.k(parcel, k1);
					break;
				case 8:
					l2 = SafeParcelReader.f(parcel, k1);
					break;
				case 10:
					s2 = SafeParcelReader.h(parcel, k1);
					break;
				case 11:
					j = SafeParcelReader.d(parcel, k1);
					break;
				case 12:
					s1 = SafeParcelReader.h(parcel, k1);
					break;
				case 13:
					s3 = SafeParcelReader.h(parcel, k1);
					break;
				case 14:
					i1 = SafeParcelReader.d(parcel, k1);
					break;
				case 15:
					f1 = SafeParcelReader.g(parcel, k1);
					break;
				case 16:
					l3 = SafeParcelReader.f(parcel, k1);
					break;
				}
				continue;
			}
			// Stopping past the end, rather than exactly on it, raises ParseException.
			if (parcel.dataPosition() != i) {
				throw new SafeParcelReader.ParseException((new StringBuilder(37)).append("Overread allowed size end=").append(i).toString(), parcel);
			}
			// The argument order differs from the id order: j (id 11) comes third and s1 (id 12)
			// comes seventh, so check the WakeLockEvent constructor before reordering.
			return new WakeLockEvent(k, l1, j, s, l, arraylist, s1, l2, i1, s2, s3, f1, l3);
		} while(true);
	}

	@Override
	public final Object[] newArray(int i) {
		return new WakeLockEvent[i];
	}
}
