// Stand-in for Google Play services' SafeParcelReader: only what WakeLockEvent's creator calls.
// Reads what SafeParcelWriter writes: a header word (id in the low 16 bits), an int byte size, then the data.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

import java.util.ArrayList;

public final class SafeParcelReader {
	/** The id SafeParcelWriter's object header carries. */
	private static final int OBJECT_HEADER = 20293;

	public static class ParseException extends RuntimeException {
		public ParseException(String message, Parcel parcel) {
			super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
		}
	}

	/** The size word that follows the header word just read. */
	private static int size(Parcel parcel, int header) {
		return parcel.readInt();
	}

	/** Reads the object header and returns where the object's data ends. */
	public static int a(Parcel parcel) {
		int header = parcel.readInt();
		int size = size(parcel, header);
		int start = parcel.dataPosition();
		if ((header & 0xffff) != OBJECT_HEADER) {
			throw new ParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
		}
		int end = start + size;
		if (end < start || end > parcel.dataSize()) {
			throw new ParseException("Size read is invalid start=" + start + " end=" + end, parcel);
		}
		return end;
	}

	/** Skips the field whose header was just read. */
	public static void b(Parcel parcel, int header) {
		int size = size(parcel, header);
		parcel.setDataPosition(parcel.dataPosition() + size);
	}

	public static int d(Parcel parcel, int header) {
		size(parcel, header);
		return parcel.readInt();
	}

	public static long f(Parcel parcel, int header) {
		size(parcel, header);
		return parcel.readLong();
	}

	public static float g(Parcel parcel, int header) {
		size(parcel, header);
		return parcel.readFloat();
	}

	public static String h(Parcel parcel, int header) {
		int size = size(parcel, header);
		int start = parcel.dataPosition();
		String value = parcel.readString();
		parcel.setDataPosition(start + size);
		return value;
	}

	public static ArrayList<String> k(Parcel parcel, int header) {
		int size = size(parcel, header);
		int start = parcel.dataPosition();
		ArrayList<String> value = parcel.createStringArrayList();
		parcel.setDataPosition(start + size);
		return value;
	}
}
