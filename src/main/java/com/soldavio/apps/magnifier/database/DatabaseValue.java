/*
 * Names the database file, its schema version and five tables, and lists each table's columns as
 * rows of {column name, type code, key code}. The codes are the ones read by
 * DatabaseHelper.makeCreateTableQuery: TEXT or NUM for the type, and N for no key, P for a primary
 * key or PA for an autoincrement primary key. Several column-name constants are shared by more
 * than one table, so renaming one changes every list that uses it.
 */
package com.soldavio.apps.magnifier.database;

public class DatabaseValue {

	public static final String DATABASE_NAME = "application_db.db";
	/**
	 * SQLiteOpenHelper compares this with the version stored in the file to decide whether
	 * onUpgrade runs.
	 */
	public static final int DATABASE_VERSION = 4;

	// Database Tables
	public static final String TABLE_CONTRACTION_DATA = "ta_contraction_data";
	public static final String TABLE_CONTRACTION_GROUP_DATA = "ta_contraction_group_data";
	public static final String TABLE_CONTRACTION_HISTORY_DATA = "ta_contraction_history_data";
	public static final String TABLE_HOSPITAL_BAG_DATA = "ta_hospital_bag_data";
	public static final String TABLE_CLASSICAL_MUSIC_DATA = "ta_classical_music_data";

	// ta_contraction_data 테이블 - 진통 기록 정보
	public static final String COLUMN_MY_DATE_CONTRACTION = "DateContraction";
	public static final String COLUMN_MY_DATE_INTERVAL = "DateInterval";
	public static final String COLUMN_MY_TIME_CONTRACTION = "TimeContraction";
	public static final String COLUMN_MY_TIME_INTERVAL = "TimeInterval";
	public static final String COLUMN_MY_TIME_CYCLE = "TimeCycle";

	/**
	 * Five text columns with no key. DatabaseHelper.onCreate builds ta_contraction_data from this
	 * list.
	 */
	public static final String[][] COLUMN_LIST_CONTRACTION_DATA = {
			{ COLUMN_MY_DATE_CONTRACTION, "TEXT", "N" },
			{ COLUMN_MY_DATE_INTERVAL, "TEXT", "N" },
			{ COLUMN_MY_TIME_CONTRACTION, "TEXT", "N" },
			{ COLUMN_MY_TIME_INTERVAL, "TEXT", "N" },
			{ COLUMN_MY_TIME_CYCLE, "TEXT", "N" } };

	// ta_contraction_history_data 테이블 - 그룹 코드가 붙은 진통 기록 정보
	public static final String COLUMN_MY_CONTRACTION_GROUP_CODE = "ContractionGroupCode";

	/**
	 * The same columns as the contraction list, with the group code added first.
	 */
	public static final String[][] COLUMN_LIST_CONTRACTION_HISTORY_DATA = {
			{ COLUMN_MY_CONTRACTION_GROUP_CODE, "TEXT", "N" },
			{ COLUMN_MY_DATE_CONTRACTION, "TEXT", "N" },
			{ COLUMN_MY_DATE_INTERVAL, "TEXT", "N" },
			{ COLUMN_MY_TIME_CONTRACTION, "TEXT", "N" },
			{ COLUMN_MY_TIME_INTERVAL, "TEXT", "N" },
			{ COLUMN_MY_TIME_CYCLE, "TEXT", "N" } };

	// ta_contraction_group_data 테이블 - 그룹 유니크 코드 (Primary Key)
	public static final String[][] COLUMN_LIST_CONTRACTION_GROUP_DATA = { { COLUMN_MY_CONTRACTION_GROUP_CODE,
			"TEXT", "P" } };

	// ta_hospital_bag_data 테이블 - 병원가방 항목 데이터, COLUMN_MY_ORDER_INDEX : 항목 순서번호 (Primary Key, autoincrement)
	public static final String COLUMN_MY_ORDER_INDEX = "OrderIndex";
	public static final String COLUMN_MY_PRODUCT_NAME = "ProductName";
	public static final String COLUMN_MY_PRODUCT_COUNT = "ProductCount";
	public static final String COLUMN_MY_PRODUCT_TYPE = "ProductType";
	public static final String COLUMN_MY_PRODUCT_CHECK_STATE = "ProductCheckState";

	/**
	 * OrderIndex becomes an integer autoincrement primary key, so rows inserted without it get
	 * increasing indexes.
	 */
	public static final String[][] COLUMN_LIST_HOSPITAL_BAG_DATA = { { COLUMN_MY_ORDER_INDEX, "NUM", "PA" },
			{ COLUMN_MY_PRODUCT_NAME, "TEXT", "N" }, { COLUMN_MY_PRODUCT_COUNT, "TEXT", "N" },
			{ COLUMN_MY_PRODUCT_TYPE, "TEXT", "N" }, { COLUMN_MY_PRODUCT_CHECK_STATE, "TEXT", "N" } };

	// ta_classical_music_data 테이블 - 클래식 음원 데이터
	public static final String COLUMN_MY_FILE_PATH = "FilePath";
	public static final String COLUMN_MY_AUDIO_NAME = "AudioName";
	public static final String COLUMN_MY_PROVIDE_TYPE = "ProvideType";
	public static final String COLUMN_MY_SELECT_STATUS = "SelectStatus";
	public static final String COLUMN_MY_SELECT_ORDER = "SelectOrder";
	public static final String COLUMN_MY_LIST_ORDER = "ListOrder";

	/**
	 * Reuses OrderIndex as the autoincrement key. SelectOrder and ListOrder are integers, and the
	 * rest are text.
	 */
	public static final String[][] COLUMN_LIST_CLASSICAL_MUSIC_DATA = { { COLUMN_MY_ORDER_INDEX, "NUM", "PA" },
			{ COLUMN_MY_FILE_PATH, "TEXT", "N" }, { COLUMN_MY_AUDIO_NAME, "TEXT", "N" },
			{ COLUMN_MY_PROVIDE_TYPE, "TEXT", "N" }, { COLUMN_MY_SELECT_STATUS, "TEXT", "N" },
			{ COLUMN_MY_SELECT_ORDER, "NUM", "N" }, { COLUMN_MY_LIST_ORDER, "NUM", "N" } };
}
