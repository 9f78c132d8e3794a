package com.ralvano.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

public class DataBaseNew {

	/**
	 * Static, so each new DataBaseNew replaces the context used by every instance's later open().
	 */
	private static Context appContext;

	public static final String DATABASE_NAME = "BannerAd";

	public SQLiteDatabase sqLiteDb;

	public DatabaseHelper dbHelper;
	static Context helperContext;

	public static class DatabaseHelper extends SQLiteOpenHelper 
	{

		DatabaseHelper(Context context) 
	{
		// Version 1: onCreate runs only when the file doesn't exist yet. Existing installs never
		// rebuild the table.
		super(context, DATABASE_NAME, null, 1);
		helperContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try
	{
		db.execSQL(buildBannerAdTableQuery());
	} catch (SQLException e) {
		// If the table isn't created, only this toast reports it.
		Toast.makeText(helperContext, "Table not created", Toast.LENGTH_LONG).show();
	}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{}

	/**
	* Returns a writable handle to the banner ad database.
	*/
	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		return super.getWritableDatabase();
	}
	}

	public DataBaseNew(Context context)
	{
		appContext = context;
	}

	/**
	* Opens the database, ready for reading and writing.
	*
	* @throws SQLException
	*/
	public DataBaseNew open() throws SQLException
	{
		// Each open() builds a new helper. close() closes only the one from the latest open().
		dbHelper = new DatabaseHelper(appContext);
		sqLiteDb = dbHelper.getWritableDatabase();
		return this;
	}

	/**
	* Closes down access to the database. It should be called for every open(),
	* once the client has finished with the database.
	*/
	public void close() {
		dbHelper.close();
	}
	
	public Cursor getBannerAddData() throws SQLException {
		// SQLite table names ignore case, so this finds the table created as banneradd. Returns
		// one random row.
		Cursor result = sqLiteDb.rawQuery("select * FROM BannerAdd ORDER BY RANDOM() LIMIT 1", null);
		if (result != null) {
			// On an empty table moveToFirst returns false and the cursor has no row. Callers must
			// check before reading columns.
			result.moveToFirst();
		}

		return result;
	}
	
	private static String buildBannerAdTableQuery() 
	{
		StringBuilder queryBuilder = new StringBuilder();
		queryBuilder
				.append("create table banneradd")
				.append("(")
				.append("id INTEGER PRIMARY KEY AUTOINCREMENT, ")
				.append("packagename TEXT, ")
				.append("appname TEXT, ")
				.append("icon TEXT, ")
				.append("desc TEXT); ");

		return queryBuilder.toString();
	}

}
