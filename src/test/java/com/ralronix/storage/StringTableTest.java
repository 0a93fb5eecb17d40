/*
 * Loads strings.csv from the class path and checks that row 2 comes from the column chosen by the
 * language field.
 */
package com.ralronix.storage;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Files;
import org.junit.Test;

public class StringTableTest {
	@Test
	public void picksTheColumnByLanguageAfterTheHeader() {
		StringTable table = new StringTable(new Files().internal("com/ralronix/storage/strings.csv"));
		assertEquals("Stars", table.get(2));
		table.language = 1;
		assertEquals("Bintang", table.get(2));
	}
}
