/*
 * Checks simplify on flat x,y arrays: at tolerance 0.5 the point (1, 0.1) is dropped while (2,0),
 * the peak (3,3) and the end stay, and at tolerance 0 collinear points are kept.
 */
package com.ralronix.geometry;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class LineSimplifierTest {
	@Test
	public void dropsPointsWithinToleranceAndKeepsSegmentStartsAndTheEnd() {
		float[] path = { 0, 0, 1, 0.1f, 2, 0, 3, 3, 4, 0 };
		assertArrayEquals(new float[] { 0, 0, 2, 0, 3, 3, 4, 0 }, LineSimplifier.simplify(path, 0.5f), 0f);
		assertArrayEquals(new float[] { 0, 0, 4, 0 }, LineSimplifier.simplify(new float[] { 0, 0, 4, 0 }, 0.5f), 0f);
	}

	@Test
	public void zeroToleranceKeepsPointsOnTheLine() {
		float[] path = { 0, 0, 1, 0, 2, 0 };
		assertArrayEquals(path, LineSimplifier.simplify(path, 0), 0f);
	}
}
