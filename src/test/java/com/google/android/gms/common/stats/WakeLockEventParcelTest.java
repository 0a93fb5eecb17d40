/*
 * Round-trips WakeLockEvent through a Robolectric Parcel with its creator and writer, checking
 * that every field survives, that an unknown field id is skipped, and that a header whose size
 * ends inside a field throws ParseException. Each test writes to the shared parcel and read
 * rewinds to the start before parsing.
 */
package com.google.android.gms.common.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WakeLockEventParcelTest {
	private final Parcel parcel = Parcel.obtain();

	private WakeLockEvent read() {
		// Writing leaves the position at the end, so it is rewound before parsing.
		parcel.setDataPosition(0);
		return (WakeLockEvent) new WakeLockEventCreator().createFromParcel(parcel);
	}

	@Test
	public void everyFieldSurvivesTheParcel() {
		WakeLockEventCreator.a(new WakeLockEvent(1, 2L, 3, "tag", 5, Arrays.asList("x", "y"), "name", 8L, 9, "proc", "key", 0.5f,
				13L), parcel);
		WakeLockEvent e = read();
		// Numeric fields are widened to long in one list so a single assertion covers all seven.
		assertEquals(Arrays.asList(1L, 2L, 3L, 5L, 8L, 9L, 13L), Arrays.asList((long) e.a, e.b, (long) e.c,
				(long) e.e, e.h_2, (long) e.i, e.m));
		assertEquals(Arrays.asList("tag", "name", "proc", "key"), Arrays.asList(e.d, e.g, e.j, e.k));
		assertEquals(Arrays.asList("x", "y"), e.f);
		assertEquals(0.5f, e.l, 0f);
	}

	@Test
	public void unknownFieldIsSkipped() {
		// Builds an object by hand: a header, then field 7 with a string the reader does not keep,
		// then field 1 holding 42.
		int start = SafeParcelWriter.a(parcel, 20293);
		SafeParcelWriter.a(parcel, 7, "not read");
		SafeParcelWriter.a(parcel, 1, 42);
		// Closes the header by writing the object's size.
		SafeParcelWriter.b(parcel, start);
		WakeLockEvent e = read();
		assertEquals(42, e.a);
		assertNull(e.d);
	}

	@Test(expected = SafeParcelReader.ParseException.class)
	public void headerSizeTooSmallFails() {
		WakeLockEventCreator.a(new WakeLockEvent(1, 2L, 3, "tag", 5, null, null, 8L, 9, null, null, 0f, 13L), parcel);
		parcel.setDataPosition(4); // the object's size word
		// For a parcel of N bytes the 8-byte header now claims N - 12, so the object ends at N -
		// 4, four bytes before the real end.
		parcel.writeInt(parcel.dataSize() - 8 - 4); // ends inside the last field
		read();
	}
}
