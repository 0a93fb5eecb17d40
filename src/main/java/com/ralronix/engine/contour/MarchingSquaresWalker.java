/*
 * Walks a marching-squares path over an int grid, one 2×2 block at a time. row and col are
 * package-private so BoundaryTracer can place the walker directly; it must then call
 * updateCellValues, since getCellState reads only the cached corners. step classifies the block,
 * moves one cell and returns a new point with x = row and y = col. direction keeps the last move
 * (0 left, 1 down, 2 right, 3 up) to settle the two diagonal cases.
 */
package com.ralronix.engine.contour;

public final class MarchingSquaresWalker {
	private int[] cellValues = new int[] { 0, 0, 0, 0 };
	int row, col;
	private int direction = 0;
	private int[][] grid;
	private int gridWidth, gridHeight;
	
	public MarchingSquaresWalker(int[][] grid) {		
		this.grid = grid;
		// gridWidth holds the row count and gridHeight the column count, which is how
		// updateCellValues bounds row and col.
		gridWidth = grid.length;
		gridHeight = grid[0].length;
	}

	private void moveDown() {
		direction = 1;
		row++;
		updateCellValues();
	}

	private void moveUp() {
		direction = 3;
		row--;
		updateCellValues();
	}

	private void moveLeft() {
		direction = 0;
		col--;
		updateCellValues();
	}

	private void moveRight() {
		direction = 2;
		col++;
		updateCellValues();
	}

	public final BoundaryTracer.Point currentPoint() {
		return new BoundaryTracer.Point(row, col);
	}

	/**
	 * The corners are (row,col), (row+1,col), (row,col+1) and (row+1,col+1). A corner outside the
	 * grid reads 0, so row or col −1 and the last row or column close outlines that touch the
	 * edge.
	 */
	final void updateCellValues() {
		if(row == -1) {
			cellValues[0] = 0;
			if(col == -1) {
				cellValues[1] = 0;
			}
			else {
				cellValues[1] = grid[row + 1][col];
			}
			cellValues[2] = 0;
			if(col == gridHeight - 1) {
				cellValues[3] = 0;
			}
			else {
				cellValues[3] = grid[row + 1][col + 1];
			}	
		}
		else if(row == gridWidth - 1) {
			if(col == -1) {
				cellValues[0] = 0;
			}
			else {
				cellValues[0] = grid[row][col];
			}
			cellValues[1] = 0;
			if(col == gridHeight - 1) {
				cellValues[2] = 0;
			}
			else {
				cellValues[2] = grid[row][col + 1];
			}
			cellValues[3] = 0;
		}
		else {
			if(col == -1) {
				cellValues[0] = 0;
				cellValues[1] = 0;
			}
			else {
				cellValues[0] = grid[row][col];
				cellValues[1] = grid[row + 1][col];
			}
			if(col == gridHeight - 1) {
				cellValues[2] = 0;
				cellValues[3] = 0;
			}
			else {
				cellValues[2] = grid[row][col + 1];
				cellValues[3] = grid[row + 1][col + 1];
			}
		}
	}

	/**
	 * Each 0/1 corner pattern gets its own state, so corners 1,0,0,1 give 7. A block holding any
	 * value other than 0 or 1 falls through to 15 unless all four corners are 0.
	 */
	public final int getCellState() {
		if (cellValues[0] != 0 || cellValues[1] != 0 || cellValues[2] != 0 || cellValues[3] != 0) {
			// Case 1
			if (cellValues[0] == 1 && cellValues[1] == 1 && cellValues[2] == 0 && cellValues[3] == 0)
				return 1;
			// Case 2
			else if (cellValues[0] == 0 && cellValues[1] == 0 && cellValues[2] == 1 && cellValues[3] == 1)
				return 2;
			// Case 3
			else if (cellValues[0] == 1 && cellValues[1] == 1 && cellValues[2] == 1 && cellValues[3] == 0)
				return 3;
			// Case 4
			else if (cellValues[0] == 0 && cellValues[1] == 1 && cellValues[2] == 0 && cellValues[3] == 0)
				return 4;
			// Case 5
			else if (cellValues[0] == 1 && cellValues[1] == 0 && cellValues[2] == 0 && cellValues[3] == 0)
				return 5;
			// Case 6
			else if (cellValues[0] == 1 && cellValues[1] == 0 && cellValues[2] == 1 && cellValues[3] == 1)
				return 6;
			// Case 7
			else if (cellValues[0] == 1 && cellValues[1] == 0 && cellValues[2] == 0 && cellValues[3] == 1)
				return 7;
			// Case 8
			else if (cellValues[0] == 0 && cellValues[1] == 1 && cellValues[2] == 0 && cellValues[3] == 1)
				return 8;
			// Case 9
			else if (cellValues[0] == 1 && cellValues[1] == 0 && cellValues[2] == 1 && cellValues[3] == 0)
				return 9;
			// Case 10
			else if (cellValues[0] == 0 && cellValues[1] == 1 && cellValues[2] == 1 && cellValues[3] == 1)
				return 10;
			// Case 11
			else if (cellValues[0] == 0 && cellValues[1] == 1 && cellValues[2] == 1 && cellValues[3] == 0)
				return 11;
			// Case 12
			else if (cellValues[0] == 0 && cellValues[1] == 0 && cellValues[2] == 0 && cellValues[3] == 1)
				return 12;
			// Case 13
			else if (cellValues[0] == 0 && cellValues[1] == 0 && cellValues[2] == 1 && cellValues[3] == 0)
				return 13;
			// Case 14
			else if (cellValues[0] == 1 && cellValues[1] == 1 && cellValues[2] == 0 && cellValues[3] == 1)
				return 14;
			// Case 15
			else 
				return 15;
		} else // All four corners empty
			return 0;
	}

	public final BoundaryTracer.Point step() {
		int cellState = getCellState();
		// State 15 has no case, so the walker stays put and returns its current point.
		switch(cellState) {
			case 0:
				moveDown();
				break;
			case 1:
				moveUp();
				break;
			case 2:
				moveDown();
				break;
			case 3:
				moveRight();
				break;
			case 4:
				moveLeft();
				break;
			case 5:
				moveUp();
				break;
			case 6:
				moveDown();
				break;
			case 7:
				// Cases 7 and 11 are the diagonal blocks, where the previous move picks the exit;
				// arriving by a left move in case 7 goes up.
				if(direction == 0)
					moveUp();
				else
					moveDown();
				break;
			case 8:
				moveLeft();
				break;
			case 9:
				moveRight();
				break;
			case 10:
				moveLeft();
				break;
			case 11:
				if(direction == 3)
					moveRight();
				else
					moveLeft();
				break;
			case 12:
				moveDown();
				break;
			case 13:
				moveRight();
				break;
			case 14:
				moveUp();
				break;
		}
		return currentPoint();
	}
}
