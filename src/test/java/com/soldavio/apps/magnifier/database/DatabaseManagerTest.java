/*
 * Checks DatabaseManager and its helpers against SQLite under Robolectric, with the singleton
 * reset before each test. The tests cover requestDataBase clearing the contraction table, other
 * request codes building nothing, and a failing statement giving null. They run QueryGenerator's
 * statements the way requestDataBase does and read back the settings getters and setters and their
 * defaults.
 */
package com.soldavio.apps.magnifier.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

	private DatabaseManager mManager;

	@Before
	public void setUp() throws Exception {
		// Each test gets a fresh application, so the singleton must not keep an earlier one.
		Field instance = DatabaseManager.class.getDeclaredField("instance");
		// The static instance field is cleared by reflection so that getSingleton builds a manager
		// for the current application.
		instance.setAccessible(true);
		instance.set(null, null);
		mManager = DatabaseManager.getSingleton(RuntimeEnvironment.getApplication());
	}

	/**
	 * mDb is only usable between open and close, so the row count is taken inside that pair.
	 */
	private int contractionRows() {
		mManager.open();
		Cursor cursor = mManager.mDb.query(DatabaseValue.TABLE_CONTRACTION_DATA, null, null, null,
				null, null, null);
		int count = cursor.getCount();
		cursor.close();
		mManager.close();
		return count;
	}

	@Test
	public void initTableContractionEmptiesTheTable() {
		// The first request creates application_db.db and its table.
		assertEquals(0, mManager.requestDataBase(RequestTypeDb.initTableContraction, null).size());
		mManager.open();
		ContentValues row = new ContentValues();
		row.put(DatabaseValue.COLUMN_MY_TIME_CYCLE, "5");
		mManager.mDb.insert(DatabaseValue.TABLE_CONTRACTION_DATA, null, row);
		mManager.mDb.insert(DatabaseValue.TABLE_CONTRACTION_DATA, null, row);
		mManager.close();
		// Rows inserted directly are visible to the next count, so the table now holds 2.
		assertEquals(2, contractionRows());

		// initTableContraction returns an empty list and leaves the table with no rows.
		assertEquals(0, mManager.requestDataBase(RequestTypeDb.initTableContraction, null).size());
		assertEquals(0, contractionRows());
	}

	@Test
	public void otherCodesBuildNothingAndAFailingStatementGivesNull() {
		// A code other than initTableContraction builds no statement, so nothing opens the
		// database and its file is never created.
		assertEquals(0, mManager.requestDataBase(RequestTypeDb.readContractionData, null).size());
		assertFalse(RuntimeEnvironment.getApplication().getDatabasePath(DatabaseValue.DATABASE_NAME)
				.exists());

		mManager.open();
		// With the table gone, the init statement fails and requestDataBase returns null rather
		// than a list.
		mManager.mDb.execSQL("DROP TABLE " + DatabaseValue.TABLE_CONTRACTION_DATA);
		mManager.close();
		assertNull(mManager.requestDataBase(RequestTypeDb.initTableContraction, null));
	}

	private static ArrayList<String> run(SQLiteDatabase db, QueryGenerator generator) {
		// As requestDataBase runs them: each statement through rawQuery, rows as "column=value".
		ArrayList<String> rows = new ArrayList<String>();
		for (String query : generator.getRequestQuery()) {
			Cursor cursor = db.rawQuery(query, null);
			while (cursor.moveToNext()) {
				String row = "";
				for (int j = 0; j < cursor.getColumnCount(); j++) {
					row += (j > 0 ? " " : "") + cursor.getColumnName(j) + "=" + cursor.getString(j);
				}
				rows.add(row);
			}
			cursor.close();
		}
		// The generator keeps its statements between calls, so the list is cleared to start the
		// next batch empty.
		generator.getRequestQuery().clear();
		return rows;
	}

	@Test
	public void builtStatementsRunOnSQLite() {
		DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = helper.getWritableDatabase();
		String bag = DatabaseValue.TABLE_HOSPITAL_BAG_DATA;
		// The table is created from the column list and then given a text Memo column, which the
		// first insert fills.
		db.execSQL(helper.makeCreateTableQuery(bag, DatabaseValue.COLUMN_LIST_HOSPITAL_BAG_DATA));
		db.execSQL(helper.makeAddColumnQuery(bag, "Memo", "text"));

		QueryGenerator generator = new QueryGenerator(new DbRequest(0, null));
		// Double quotes are stored as &quot with no semicolon, and the null count reads back as an
		// empty string, as the last assertion shows.
		generator.insertRecord(bag, new String[][] { { "ProductName", "say \"hi\"" },
				{ "ProductCount", null }, { "Memo", "m" } });
		generator.insertRecord(bag, new String[][] { { "OrderIndex", "7" }, { "ProductName", "b" } },
				"OrderIndex");
		generator.updateRecord(bag, new String[][] { { "ProductCount", "3" } }, "OrderIndex = 7");
		// checkTable returns one row naming the table while it exists; it comes first because
		// statements run in the order they were added.
		generator.checkTable(bag);
		generator.readDbRecord(bag, new String[][] { { "OrderIndex" }, { "ProductName" },
				{ "ProductCount" } }, "OrderIndex > 0", "OrderIndex", "DESC");
		ArrayList<String> rows = run(db, generator);
		assertEquals(3, rows.size());
		assertEquals("name=" + bag, rows.get(0));
		assertEquals("OrderIndex=7 ProductName=b ProductCount=3", rows.get(1));
		assertEquals("OrderIndex=1 ProductName=say &quothi&quot ProductCount=", rows.get(2));

		generator.deleteRecord(bag, "OrderIndex = 7");
		// Null column, condition and order arguments read every row, so only the first insert is
		// left to count.
		generator.readDbRecord(bag, null, null, null, null);
		assertEquals(1, run(db, generator).size());

		generator.dropTable(bag);
		generator.checkTable(bag);
		// After dropTable, checkTable finds no row and dropTable itself returns none.
		assertTrue(run(db, generator).isEmpty());
		helper.close();
	}

	/**
	 * Fresh settings read back as 0, true, 0, 0L, an empty string and false.
	 */
	private void assertDefaults() {
		assertEquals(0, (int) mManager.getApplicationUseCount());
		assertTrue(mManager.getEvaluateDialogStatus());
		assertEquals(0, mManager.getSavedStopWatchType());
		assertEquals(0L, mManager.getSavedStartWatchTime());
		assertEquals("", mManager.getSavedContractionStartTime());
		assertFalse(mManager.getContractionHistoryNewState());
	}

	@Test
	public void settingsReadBackAndClearToDefaults() {
		assertDefaults();
		mManager.setApplicationUseCount(4);
		mManager.setEvaluateDialogStatus(false);
		mManager.setSavedStopWatchType(2);
		mManager.setSavedStartWatchTime(123456789L);
		mManager.setSavedContractionStartTime("10:30");
		mManager.setContractionHistoryNewState(true);

		assertEquals(4, (int) mManager.getApplicationUseCount());
		assertFalse(mManager.getEvaluateDialogStatus());
		assertEquals(2, mManager.getSavedStopWatchType());
		assertEquals(123456789L, mManager.getSavedStartWatchTime());
		assertEquals("10:30", mManager.getSavedContractionStartTime());
		assertTrue(mManager.getContractionHistoryNewState());

		// Clearing the preferences brings every setting back to those defaults.
		mManager.clearPreferenceData();
		assertDefaults();
	}
}
