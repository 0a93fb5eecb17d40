// Stand-in for libGDX's Table (renamed build): only what the game calls. Cells sit in rows and columns; a
// column is as wide as its widest cell and a row as high as its highest, pads included; the cells are
// centred in the table and each actor is centred in its cell at its own size.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Table extends Group {
	/** cellDefaults: new cells take its pads */
	public final Cell cellDefaults = new Cell();
	/** needsLayout */
	public boolean O = true;
	private final java.util.List<Cell> cells = new java.util.ArrayList<Cell>();
	private int row, column;

	public Table() {
		r_3 = false;
	}

	/** add */
	public Cell d(Actor actor) {
		Cell cell = new Cell();
		cell.padTop = cellDefaults.padTop;
		cell.padLeft = cellDefaults.padLeft;
		cell.padBottom = cellDefaults.padBottom;
		cell.padRight = cellDefaults.padRight;
		cell.actor = actor;
		cell.row = row;
		cell.column = column++;
		cells.add(cell);
		b(actor);
		O = true;
		return cell;
	}

	/** row: later cells start a new row */
	public void r() {
		if (column > 0) {
			row++;
			column = 0;
		}
		O = true;
	}

	/** getPrefWidth */
	public float m() {
		return sum(columnWidths());
	}

	/** getPrefHeight */
	public float n() {
		return sum(rowHeights());
	}

	/** validate: lays out the cells if needed */
	public void x() {
		if (!O) return;
		O = false;
		float[] widths = columnWidths(), heights = rowHeights();
		float left = (i_2 - sum(widths)) / 2, top = j_2 - (j_2 - sum(heights)) / 2;
		for (Cell cell : cells) {
			float x = left, y = top;
			for (int n = 0; n < cell.column; n++) x += widths[n];
			for (int n = 0; n < cell.row; n++) y -= heights[n];
			float padLeft = cell.padLeft.get(cell.actor), padTop = cell.padTop.get(cell.actor);
			float width = widths[cell.column] - padLeft - cell.padRight.get(cell.actor);
			float height = heights[cell.row] - padTop - cell.padBottom.get(cell.actor);
			cell.actor.a(x + padLeft + (width - cell.actor.i_2) / 2, y - padTop - height + (height - cell.actor.j_2) / 2);
		}
	}

	@Override
	protected void sizeChanged() {
		O = true;
	}

	@Override
	public void a(Batch batch, float parentAlpha) {
		x();
		super.a(batch, parentAlpha);
	}

	private float[] columnWidths() {
		int columns = 0;
		for (Cell cell : cells) columns = Math.max(columns, cell.column + 1);
		float[] widths = new float[columns];
		for (Cell cell : cells) {
			widths[cell.column] = Math.max(widths[cell.column],
					cell.padLeft.get(cell.actor) + cell.actor.i_2 + cell.padRight.get(cell.actor));
		}
		return widths;
	}

	private float[] rowHeights() {
		int rows = 0;
		for (Cell cell : cells) rows = Math.max(rows, cell.row + 1);
		float[] heights = new float[rows];
		for (Cell cell : cells) {
			heights[cell.row] = Math.max(heights[cell.row],
					cell.padTop.get(cell.actor) + cell.actor.j_2 + cell.padBottom.get(cell.actor));
		}
		return heights;
	}

	private static float sum(float[] values) {
		float total = 0;
		for (float value : values) total += value;
		return total;
	}
}
