/*
 * Loads a CSV of id-keyed text rows and returns the column chosen by language (0 to 2) for a given
 * id.
 */
package com.ralronix.storage;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public final class StringTable {
	private static final class StringTableRow {
		public int id;
		public String primary = "";
		public String secondary = "";
		public String tertiary = "";
		
		public StringTableRow(String csvString) {
			// split drops trailing empty columns, so "5,Hi,," yields two columns and secondary and
			// tertiary stay empty.
			String[] columns = csvString.split(",");
			
			// Each data line must start with an integer id followed by a comma, or parsing throws.
			id = Integer.parseInt(columns[0]);
			primary = columns[1];
			if (columns.length >= 3) {
				secondary = columns[2];
			}
			if (columns.length >= 4) {
				tertiary = columns[3];
			}
		}
	}
	
	private Array<StringTableRow> rows;
	public int language = 0;
	
	public StringTable(FileHandle csvFile) {
		String csv = csvFile.k();
		String[] lines = csv.split("\n");
		
		rows = new Array<StringTableRow>();
		// the first line is a header
		for (int i=1; i<lines.length; i++) {
			rows.a(new StringTableRow(lines[i])); 
		}
	}
	
	public final String get(int id) {
		StringTableRow row = null;
		// Linear scan in which the first row with a matching id wins; an unknown id or language
		// returns null.
		for (StringTableRow r : rows) {
			if (r.id == id) {
				row = r;
				break;
			}
		}
		
		if (row != null) {
			if (language == 0) {
				return row.primary;
			} else 
			if (language == 1) {
				return row.secondary;
			} else
			if (language == 2) {
				return row.tertiary;
			}
		}
		
		return null;
	}
}
