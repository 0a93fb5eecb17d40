// Stand-in for Google Play services' SafeParcelWriter: only what WakeLockEvent's creator calls.
// Each field (and the object itself) is a header word (0xffff0000 | id), an int byte size, then the data.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

import java.util.List;

public final class SafeParcelWriter {
	/** Opens a header for id and returns where its data starts; b(parcel, start) closes it. */
	public static int a(Parcel parcel, int id) {
		parcel.writeInt(0xffff0000 | id);
		parcel.writeInt(0);
		return parcel.dataPosition();
	}

	/** Closes the header opened at start: writes the size of the data since then. */
	public static void b(Parcel parcel, int start) {
		int end = parcel.dataPosition();
		parcel.setDataPosition(start - 4);
		parcel.writeInt(end - start);
		parcel.setDataPosition(end);
	}

	public static void a(Parcel parcel, int id, int value) {
		int start = a(parcel, id);
		parcel.writeInt(value);
		b(parcel, start);
	}

	public static void a(Parcel parcel, int id, long value) {
		int start = a(parcel, id);
		parcel.writeLong(value);
		b(parcel, start);
	}

	public static void a(Parcel parcel, int id, float value) {
		int start = a(parcel, id);
		parcel.writeFloat(value);
		b(parcel, start);
	}

	/** A null value writes no field, so the reader keeps its default. */
	public static void a(Parcel parcel, int id, String value) {
		if (value == null) {
			return;
		}
		int start = a(parcel, id);
		parcel.writeString(value);
		b(parcel, start);
	}

	public static void a(Parcel parcel, int id, List<String> value) {
		if (value == null) {
			return;
		}
		int start = a(parcel, id);
		parcel.writeStringList(value);
		b(parcel, start);
	}
}
