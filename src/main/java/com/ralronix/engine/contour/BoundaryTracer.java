/*
 * Finds and traces outlines of non-zero regions in an int grid, using a MarchingSquaresWalker over
 * the same array. findStartEdge looks for a filled-to-empty transition and leaves the walker
 * placed on the first mixed cell. traceContour must follow it, because it steps from the walker's
 * current place until it gets back to the start point. Traced points build up in visited across
 * calls, so hasVisited can skip outlines already followed.
 */
package com.ralronix.engine.contour;

import java.util.ArrayList;
import java.util.List;

public final class BoundaryTracer {

	protected int width, height;
	public int cellSize = 10, searchLimit = 1000;
	protected int[][] grid;
	protected MarchingSquaresWalker walker;
	protected List<Point> visited;
	public Point cursor;
	
	public static final class Point {
		public float x, y;
		
		public Point() {
			x = 0;
			y = 0;
		}
		
		public Point(float x, float y) {
			this.x = x;
			this.y = y;
		}
		
		private Point(Point another) {
			this.x = another.x;
			this.y = another.y;
		}
		
		public boolean equalsPoint(Point point) {
			return (x == point.x && y == point.y);
		}
		
		@Override
		public String toString() {
			String s = "";
			s += "CPoint [x: " + x + " , y: " + y + "]";
			return s;
		}

		@Override
		public Object clone() throws CloneNotSupportedException {
			return new Point(this);
		}
	}
	
	public BoundaryTracer(int [][] grid) {
		this.grid = grid;
		width = grid[0].length;
		height = grid.length;
		walker = new MarchingSquaresWalker(grid);
		visited = new ArrayList<Point>();
	}
	
	public final void rotateGrid() {
		int[][] newGrid = new int[height][width];
		// Reverses the column order of every row, so a row of 1,2,3 becomes 3,2,1; the walker is
		// rebuilt so it reads the new array.
		for(int i = width; i > 0; i--) {
			for(int j = 0; j < height; j++) {
				newGrid[j][i-1] = grid[j][width-i];
			}
		}
		grid = newGrid;
		walker = new MarchingSquaresWalker(grid);
	}
	
	public final Boolean hasVisited(Point p) {
		for(Point ex : visited) {
			if(ex.equalsPoint(p))
				return true;
		}
		return false;
	}
	
	public final ArrayList<Point> traceContour(Point startPoint) {
		ArrayList<Point> verts = new ArrayList<Point>();
		// This local limit, not the public field, bounds the loop. With the post-decrement it ends
		// only when the check sees −1, so a walk that never closes returns the start point plus
		// 100002 others.
		int searchLimit = 100000;
		Point test = walker.step();
		verts.add(startPoint);
		visited.add(startPoint);
		while(!test.equalsPoint(startPoint)) {
			verts.add(test);
			visited.add(test);
	        if(searchLimit-- < 0) {
	            System.out.println("Too many vertices found");
	            break;
	        }
	        test = walker.step();
		}
		return verts;
	}
	
	// Scans the grid in cellSize steps for a filled run followed by an empty cell,
	// then walks cell by cell from the run's last filled cell to the first contour cell
	public final Point findStartEdge(Point boundaryPoint) {
		Point p = new Point();
		Point p1 = new Point();
		int start_x = 0;
		int start_y = 0;
		int state = 0;
		if(boundaryPoint != null) {
			// A search that resumes after an outline starts one stride past it in the same column
			// band and wraps to the next band once x passes the row count.
			start_x = (int) (boundaryPoint.x + cellSize);
			start_y = (int) boundaryPoint.y;
			if(start_x > height) {
				start_x = 0;
				start_y += cellSize;
			}
		}
		for(int j = start_y; j < width; j += cellSize) {
			for(int i = start_x; i < height; i += cellSize) {
				// state carries across bands. The fine walk runs on the sample after the empty
				// one, so a transition at the very last sample yields null.
				if(state == 0) {
					if(!isEmptyCell(i, j)) {
						p.x = i;
						p.y = j;
						state = 1;
					}
				}
				else if(state == 1) {
					if(isEmptyCell(i, j)) {
						p1.x = i;
						p1.y = j;
						state = 2;
					}
					else {
						p.x = i;
						p.y = j;
					}
				}
				else if(state == 2) {
					cursor = p1;
					int x = (int) p.x;
					int y = (int) p.y;
					boolean foundFirst = false;
					if(x > height) {
						x = 0;
						y += cellSize;
					}
					// Walks single cells from the last filled sample and returns the first mixed
					// cell, leaving the walker on it. Once p1 has been checked, the next cell is
					// returned if it is mixed and otherwise ends the search with null.
					for(int jj = y; jj < width; jj++) {
						for(int ii = x; ii < height; ii++) {
							walker.row = ii;
							walker.col = jj;
							walker.updateCellValues();
							if(walker.getCellState() != 0 && walker.getCellState() != 15) {
								return walker.currentPoint();
							}
							else if(foundFirst) {
								return null;
							}

							if(jj == p1.y && ii == p1.x) {
								foundFirst = true;
							}
						}
						x = 0;
					}
					return null;
				}
			}
			start_x = 0;
		}
		return null;
	}

	/**
	 * Negative indices count as empty, and any non-zero value counts as filled.
	 */
	private Boolean isEmptyCell(int j, int i) {
		return j >= 0 && i >= 0
			&& j <= height && i <= width ? (grid[j][i] == 0 ? true : false) : true;
	}
}
