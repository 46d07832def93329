/*
 * Keeps one shared instance that runs batches of generated SQL and stores app settings in a
 * private preferences file. requestDataBase wraps a request type and its data in a DbRequest and
 * has QueryGenerator build the statement list. It then opens a new DatabaseHelper, runs every
 * statement in one transaction and closes the helper again, so callers never open or close the
 * database themselves. Each cursor row becomes a map from column name to string, and all rows go
 * into one combined list. Every settings setter writes through the single editor and commits at
 * once.
 */
package com.soldavio.apps.magnifier.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseManager {
	private static final String PREFERENCE_SETTING = "setting1";

	public SQLiteDatabase mDb;
	private DatabaseHelper mDbHelper;
	private DatabaseValue mDbValue = new DatabaseValue();
	/**
	 * Created on first use by getSingleton, which keeps the Context from that first call for later
	 * opens.
	 */
	private static DatabaseManager instance;
	/**
	 * Holds the statements of the latest request and is replaced on each call.
	 */
	private ArrayList<String> requestQuery;

	public final int DRAG_MODE = 0;
	public final int DELETE_MODE = 1;
	public final int ADD_MODE = 2;

	private Context mCtx;

	// preference value
	private SharedPreferences mPreference;
	private SharedPreferences.Editor mEditor;

	protected DatabaseManager(Context context) {
		mPreference = context.getSharedPreferences(PREFERENCE_SETTING, Context.MODE_PRIVATE);
		mCtx = context;

		if (mEditor == null) {
			mEditor = mPreference.edit();
		}
	}

	/**
	 * Later calls return the existing instance and ignore their context.
	 */
	public static DatabaseManager getSingleton(Context context) {
		if (instance == null)
			instance = new DatabaseManager(context);
		return instance;
	}

	/**
	 * Synchronized, so only one request at a time uses mDb and requestQuery. Returns an empty list
	 * when the generator made no statements or nothing matched. Returns null if any statement
	 * throws SQLException, and then the transaction rolls back because setTransactionSuccessful
	 * was never reached.
	 */
	public synchronized ArrayList<HashMap<String, String>> requestDataBase(
			int requestTypeDb, Object requestData) {
		DbRequest dbRequest = new DbRequest(requestTypeDb, requestData);
		QueryGenerator generator = new QueryGenerator(dbRequest);
		generator.createQuery();

		requestQuery = generator.getRequestQuery();

		ArrayList<HashMap<String, String>> responseData = new ArrayList<HashMap<String, String>>();

		if (requestQuery.size() > 0) {
			open();
			// Remembers the current statement index so the failing query can be logged.
			int lastPosition = 0;

			try {
				mDb.beginTransaction();
				for (int i = 0; i < requestQuery.size(); i++) {
					lastPosition = i;
					Cursor cursor = mDb.rawQuery(requestQuery.get(i), null);
					// Statements such as DELETE give an empty cursor and add no rows.
					if ((cursor == null) || (cursor.getCount() == 0)) {

					} else {
						cursor.moveToFirst();

						do {
							HashMap<String, String> dataEntry = new HashMap<String, String>();

							for (int j = 0; j < cursor.getColumnCount(); j++) {
								String dataValue = cursor.getString(j);
								if (dataValue != null) {
									// Turns the &quot marker that QueryGenerator writes back into
									// a double quote.
									if (dataValue.indexOf(generator.SPECIAL_CHARACTER_QUOT) != -1)
										dataValue = dataValue
												.replaceAll(
														generator.SPECIAL_CHARACTER_QUOT,
														"\"");
								}
								// Column names are the map keys, so when two columns in a row
								// share a name, the last value is kept.
								dataEntry.put(cursor.getColumnName(j),
										dataValue);
							}
							responseData.add(dataEntry);

						} while (cursor.moveToNext());
					}

					cursor.close();
				}

				// Reached only after every statement has run without an exception.
				mDb.setTransactionSuccessful();
			} catch (SQLException e) {
				Log.d("CHECKS", "[CHECKS] SQLException : " + e);
				Log.d("CHECKS",
						"[CHECKS] last request Query : "
								+ requestQuery.get(lastPosition));
				responseData = null;
			} finally {
				// endTransaction commits or rolls back, and then close releases the helper opened
				// above.
				mDb.endTransaction();
				close();
			}
		}

		return responseData;
	}

	public boolean open() throws SQLException {
		// A new helper is made on every open, and its constructor also calls getSingleton.
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return mDb != null;
	}

	public void close() {
		mDbHelper.close();
	}

	// 설정값 초기화
	public void clearPreferenceData() {
		mEditor.clear();
		mEditor.commit();
	}

	// 앱 사용 횟수 설정
	public void setApplicationUseCount(int data) {
		mEditor.putInt("mApplicationUseCount", data);
		mEditor.commit();
	}

	// 앱 사용 횟수 얻기
	public Integer getApplicationUseCount() {
		return mPreference.getInt("mApplicationUseCount", 0);
	}

	// 평가 상태 설정
	public void setEvaluateDialogStatus(boolean status) {
		mEditor.putBoolean("mEvaluateDialogStatus", status);
		mEditor.commit();
	}

	// 평가 상태값 얻기
	public boolean getEvaluateDialogStatus() {
		// Defaults to true until it is set.
		return mPreference.getBoolean("mEvaluateDialogStatus", true);
	}

	// 저장된 진통타이머 타입 설정
	public void setSavedStopWatchType(int data) {
		mEditor.putInt("mCheckStopWatchType", data);
		mEditor.commit();
	}

	// 저장된 진통타이머 타입 얻기
	public int getSavedStopWatchType() {
		return mPreference.getInt("mCheckStopWatchType", 0);
	}

	// 저장된 진통타이머 카운트 시작 시간 설정
	public void setSavedStartWatchTime(long data) {
		mEditor.putLong("mSavedStartWatchTime", data);
		mEditor.commit();
	}

	// 저장된 진통타이머 카운트 시작 시간 얻기
	public long getSavedStartWatchTime() {
		return mPreference.getLong("mSavedStartWatchTime", 0);
	}

	// 저장된 진통 시작 시간 설정
	public void setSavedContractionStartTime(String data) {
		mEditor.putString("mSavedContractionStartTime", data);
		mEditor.commit();
	}

	// 저장된 진통 시작 시간 얻기
	public String getSavedContractionStartTime() {
		// Returns an empty string when nothing has been saved.
		return mPreference.getString("mSavedContractionStartTime", "");
	}

	// 진통 히스토리 신규 데이터 발생 상태 설정
	public void setContractionHistoryNewState(boolean status) {
		mEditor.putBoolean("mContractionHistoryNewState", status);
		mEditor.commit();
	}

	// 진통 히스토리 신규 데이터 발생 상태 얻기
	public boolean getContractionHistoryNewState() {
		return mPreference.getBoolean("mContractionHistoryNewState", false);
	}
}
