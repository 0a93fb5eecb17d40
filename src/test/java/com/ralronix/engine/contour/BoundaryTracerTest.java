/*
 * Traces a 2x2 filled block on a 6x6 grid and checks that the outline holds each of the eight
 * surrounding cells exactly once. It also checks that a second search from the start edge finds an
 * edge already visited, and that a search from there returns null.
 */
package com.ralronix.engine.contour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class BoundaryTracerTest {
	@Test
	public void tracesTheRingAroundABlockOnce() {
		int[][] grid = new int[6][6];
		grid[2][2] = grid[2][3] = grid[3][2] = grid[3][3] = 1;
		BoundaryTracer tracer = new BoundaryTracer(grid);
		tracer.cellSize = 1;
		tracer.rotateGrid();

		BoundaryTracer.Point start = tracer.findStartEdge(new BoundaryTracer.Point(0, 0));
		ArrayList<BoundaryTracer.Point> outline = tracer.traceContour(start);
		Set<String> cells = new HashSet<String>();
		for (BoundaryTracer.Point p : outline) cells.add((int) p.x + "," + (int) p.y);
		// every cell whose 2x2 corners are partly filled, i.e. the ring around the block's inner cell
		assertEquals(Set.of("1,1", "1,2", "1,3", "2,1", "2,3", "3,1", "3,2", "3,3"), cells);
		// The size check catches repeated cells, which collapsing into the set above would hide.
		assertEquals(8, outline.size());

		BoundaryTracer.Point next = tracer.findStartEdge(start);
		assertTrue(tracer.hasVisited(next));
		assertNull(tracer.findStartEdge(next));
	}
}
