/*
 * Runs SQL on the save database through the index-based SqliteManager calls, and checks how
 * failures behave.
 */
package com.talsarel.openpuzzlebox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class DatabaseTest extends GameTest {
	/**
	 * The int each SqliteManager call takes is the ordinal of a DatabaseControl.DBType.
	 */
	private static final int SAVE = DatabaseControl.DBType.DB_SAVE.ordinal();

	@Test
	public void writesAndReadsTheSaveDatabase() {
		assertTrue(SqliteManager.openDB(SAVE));
		SqliteManager.nonReturnQueryFromDB("CREATE TABLE stage (id INTEGER, name TEXT)", SAVE);
		SqliteManager.nonReturnQuerysFromGameDB(new String[] {
				"INSERT INTO stage VALUES (1, 'box')", "INSERT INTO stage VALUES (2, NULL)" }, SAVE);

		String[][] rows = SqliteManager.returnDataFromDB("SELECT id, name FROM stage ORDER BY id", SAVE);
		// Every value comes back as a string, and SQL NULL comes back as "".
		assertArrayEquals(new String[][] { { "1", "box" }, { "2", "" } }, rows);
		SqliteManager.closeDB(SAVE);
	}

	@Test
	public void failuresChangeNothing() {
		// Removing the GAME3 file that startup placed makes the later open report false.
		assertTrue(new File(SqliteManager.DB_PATH + SqliteManager.DB_GAME3).delete());
		assertFalse(SqliteManager.openDB(DatabaseControl.DBType.DB_GAME3.ordinal()));

		assertTrue(SqliteManager.openDB(SAVE));
		SqliteManager.nonReturnQueryFromDB("CREATE TABLE stage (id INTEGER)", SAVE);
		// The second insert names a missing table; the test expects the first insert to be undone
		// as well.
		SqliteManager.nonReturnQuerysFromGameDB(new String[] {
				"INSERT INTO stage VALUES (1)", "INSERT INTO missing VALUES (2)" }, SAVE);
		// Two values for a one-column table fail; the failure is logged under "SQLITE" and is not
		// thrown.
		SqliteManager.nonReturnQueryFromDB("INSERT INTO stage VALUES ('three', 3)", SAVE);

		// Zero rows proves that neither the batch nor the bad single insert left anything behind.
		assertEquals(0, SqliteManager.returnDataFromDB("SELECT * FROM stage", SAVE).length);
		assertTrue(logged("SQLITE").stream().anyMatch(message -> message.startsWith("table stage has 1 columns but 2 values")));
		SqliteManager.closeDB(SAVE);
	}
}
