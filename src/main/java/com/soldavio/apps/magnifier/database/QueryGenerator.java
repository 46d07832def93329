/*
 * Turns one DbRequest into a list of SQL statement strings that DatabaseManager runs in order.
 * createQuery chooses builder calls by request type, and each builder appends one statement to the
 * list returned by getRequestQuery. Values are put into the SQL text directly. A double quote
 * inside a value is stored as the &quot marker, which DatabaseManager turns back into a quote when
 * it reads rows.
 */
package com.soldavio.apps.magnifier.database;

import java.util.ArrayList;

public class QueryGenerator {

	public final String SPECIAL_CHARACTER_QUOT = "&quot";

	private DbRequest mDbRequest;
	private ArrayList<String> requestQuery;

	public QueryGenerator(DbRequest dbRequest) {
		mDbRequest = dbRequest;
		requestQuery = new ArrayList<String>();
	}

	public void createQuery() {
		// Only initTableContraction is handled. Any other type leaves the list empty, so
		// DatabaseManager returns an empty result without opening the database.
		switch (mDbRequest.requestType) {

		case RequestTypeDb.initTableContraction:
			// A null where clause clears the whole table.
			deleteRecord(DatabaseValue.TABLE_CONTRACTION_DATA, null);
			break;

		}
	}

	public ArrayList<String> getRequestQuery() {
		return requestQuery;
	}

	public void deleteRecord(String table, String where) {
		StringBuffer query = new StringBuffer();
		query.append("DELETE FROM " + table);

		// A null or empty where clause gives a DELETE with no WHERE, which removes all rows.
		if (where != null && !where.equals("")) {
			query.append(" WHERE " + where);
		}

		requestQuery.add(query.toString());
	}

	public void dropTable(String table) {
		StringBuffer query = new StringBuffer();
		query.append("DROP TABLE IF EXISTS " + table);
		requestQuery.add(query.toString());
	}

	/**
	 * The SELECT returns a row for each schema object with that name, and none if there is no such
	 * object.
	 */
	public void checkTable(String table) {
		StringBuffer query = new StringBuffer();
		query.append("SELECT name FROM sqlite_master WHERE name = '");
		query.append(table);
		query.append("'");
		requestQuery.add(query.toString());
	}

	/**
	 * Each row is {column, value}. The first loop lists the columns and the second quotes each
	 * value, writing escaped or blanked values back into the caller's array. For example,
	 * {{"A","x"},{"B",null}} gives INSERT INTO t (A, B) VALUES ("x", "").
	 */
	public void insertRecord(String table, String insertData[][]) {
		StringBuffer query = new StringBuffer();
		query.append("INSERT INTO " + table + " (");

		for (int i = 0; i < insertData.length; i++) {
			query.append(insertData[i][0]);
			if (i != insertData.length - 1)
				query.append(", ");
			else
				query.append(") ");
		}
		query.append("VALUES (");
		for (int i = 0; i < insertData.length; i++) {
			if (insertData[i][1] != null && insertData[i][1].indexOf("\"") != -1) {
				insertData[i][1] = insertData[i][1].replaceAll("\"",
						SPECIAL_CHARACTER_QUOT);
			}

			// Both null and the text "null" become an empty string.
			if (insertData[i][1] == null || insertData[i][1].equals("null")) {
				insertData[i][1] = "";
			}
			query.append("\"" + insertData[i][1] + "\"");

			if (i != insertData.length - 1)
				query.append(", ");
			else
				query.append(") ");
		}

		requestQuery.add(query.toString());
	}

	/** exceptColumn 의 값은 "" 를 붙이지 않고 그대로 넣음 (integer 타입 값 용) */
	public void insertRecord(String table, String insertData[][],
			String exceptColumn) {
		StringBuffer query = new StringBuffer();
		query.append("INSERT INTO " + table + " (");

		for (int i = 0; i < insertData.length; i++) {
			query.append(insertData[i][0]);
			if (i != insertData.length - 1)
				query.append(", ");
			else
				query.append(") ");
		}
		query.append("VALUES (");
		for (int i = 0; i < insertData.length; i++) {

			if (insertData[i][1] != null && insertData[i][1].indexOf("\"") != -1) {
				insertData[i][1] = insertData[i][1].replaceAll("\"",
						SPECIAL_CHARACTER_QUOT);
			}

			if (insertData[i][1] == null || insertData[i][1].equals("null")) {
				insertData[i][1] = "";
			}

			// Quote escaping and null blanking still apply to this column before it is added
			// unquoted.
			if (insertData[i][0].equals(exceptColumn)) {
				query.append(insertData[i][1]);
			} else {
				query.append("\"" + insertData[i][1] + "\"");
			}

			if (i != insertData.length - 1)
				query.append(", ");
			else
				query.append(") ");
		}

		requestQuery.add(query.toString());
	}

	/**
	 * Each value must be non-null, since indexOf is called on it. For example, {{"A","1"}} with
	 * where "x=2" gives UPDATE t SET A = "1" WHERE x=2.
	 */
	public void updateRecord(String table, String changeData[][], String where) {

		StringBuffer query = new StringBuffer();
		query.append("UPDATE " + table + " SET ");

		for (int i = 0; i < changeData.length; i++) {
			if (changeData[i][1].indexOf("\"") != -1) {
				changeData[i][1] = changeData[i][1].replaceAll("\"",
						SPECIAL_CHARACTER_QUOT);
			}

			query.append(changeData[i][0] + " = \"" + changeData[i][1] + "\"");

			if (i != changeData.length - 1) {
				query.append(", ");
			}
		}

		if (where != null && !where.equals("")) {
			query.append(" WHERE " + where);
		}

		requestQuery.add(query.toString());
	}

	/**
	 * Only index 0 of each column row is read, and a null column list gives SELECT *. ORDER BY is
	 * added only when both orderByColumn and sort are non-empty, so ("t", null, null, "A", "DESC")
	 * gives SELECT * FROM t ORDER BY A DESC.
	 */
	public void readDbRecord(String table, String column[][], String where,
			String orderByColumn, String sort) {
		String query = "SELECT ";

		if (column != null) {
			for (int i = 0; i < column.length; i++) {
				if (i < column.length - 1)
					query = query + column[i][0] + ", ";
				else
					query += column[i][0];
			}
		} else
			query += "*";

		// An empty or null table name leaves out the FROM clause.
		if (table != null && !table.equals("")) {
			query += " FROM " + table;
		}

		if (where != null && !where.equals("")) {
			query += " WHERE " + where;
		}

		if (sort != null && !sort.equals("") && orderByColumn != null
				&& !orderByColumn.equals(""))
			query += " ORDER BY " + orderByColumn + " " + sort;

		requestQuery.add(query);
	}

	/**
	 * Unlike the DatabaseHelper version, this one has no IF NOT EXISTS, no BLOB type and no PA
	 * code, so PA columns get no key here.
	 */
	private String createTableQuery(String tableName, String[][] columnList) {
		String query = "create table " + tableName + " (";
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

			if (key.equals("P"))
				query += " primary key,";
			else
				query += ",";
		}
		query = query.substring(0, query.length() - 1);
		query += ")";

		return query;
	}

	/**
	 * Adds a statement the caller built, unchanged.
	 */
	public void byPassQuery(String query) {
		requestQuery.add(query);
	}

}
