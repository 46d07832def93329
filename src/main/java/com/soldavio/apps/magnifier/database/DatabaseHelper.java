/*
 * Opens the app's SQLite database under the name and version from DatabaseValue, and on first
 * creation builds the contraction data table from its column list. makeCreateTableQuery turns a
 * table of name, type code and key code into a create statement. The two alter helpers only return
 * statement strings and run nothing themselves. The constructor also fetches the DatabaseManager
 * singleton.
 */
package com.soldavio.apps.magnifier.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseManager mDbManager;
	public Context mContext;

	DatabaseHelper(Context context) {
		super(context, DatabaseValue.DATABASE_NAME, null,
				DatabaseValue.DATABASE_VERSION);
		mDbManager = DatabaseManager.getSingleton(context);
		mContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(makeCreateTableQuery(DatabaseValue.TABLE_CONTRACTION_DATA,
				DatabaseValue.COLUMN_LIST_CONTRACTION_DATA));
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Each row is {name, type code, key code}. The type codes TEXT, NUM, DATE, VARCHAR and BLOB
	 * map to SQL types, and any other code adds no type.
	 */
	public String makeCreateTableQuery(String tableName, String[][] columnList) {
		String query = "create table if not exists " + tableName + " (";
		for (int i = 0; i < columnList.length; i++) {
			String name = columnList[i][0];
			String type = columnList[i][1];
			String key = columnList[i][2];

			query += " " + name;

			if (type.equals("TEXT"))
				query += " text";
			else if (type.equals("NUM"))
				query += " integer";
			else if (type.equals("DATE"))
				query += " date";
			else if (type.equals("VARCHAR"))
				query += " varchar";
			else if (type.equals("BLOB"))
				query += " blob";

			// P marks a primary key and PA an autoincrement primary key. Every column ends with a
			// comma.
			if (key.equals("P")) {
				query += " primary key,";
			} else if (key.equals("PA")) {
				query += " primary key autoincrement,";
			} else {
				query += ",";
			}
		}
		// Drops the comma after the last column, so " a text," becomes " a text" before the
		// closing parenthesis is added.
		query = query.substring(0, query.length() - 1);
		query += ")";

		return query;
	}

	public String makeAddColumnQuery(String tableName, String columnName,
			String columnType) {
		return "alter table " + tableName + " add column "
				+ columnName + " " + columnType;
	}

	public String makeDropColumnQuery(String tableName, String columnName) {
		return "alter table " + tableName + " drop column "
				+ columnName;
	}

}
