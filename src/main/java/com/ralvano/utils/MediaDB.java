package com.ralvano.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Original locations of hidden videos, keyed by the hidden file's name.
 */
public class MediaDB {

	public static final String DATABASE_NAME = "MediaDB";
	private static final String TABLE = "videos";

	private final DatabaseHelper dbHelper;
	private SQLiteDatabase db;

	static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("create table " + TABLE + " (name TEXT PRIMARY KEY, path TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public MediaDB(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	public MediaDB open() {
		db = dbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		dbHelper.close();
	}

	/**
	 * Records where the video now hidden as name came from; a record under the same name is
	 * replaced.
	 */
	public void addPathVideo(String name, String originalPath) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("path", originalPath);
		db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * The original path recorded for name, or null when there is none.
	 */
	public String originalPathVideo(String name) {
		Cursor cursor = db.query(TABLE, new String[]{"path"}, "name = ?", new String[]{name}, null, null, null);
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	public void deletePathVideo(String name) {
		db.delete(TABLE, "name = ?", new String[]{name});
	}
}
