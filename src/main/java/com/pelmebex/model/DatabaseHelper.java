/*
 * Keeps an SQLite table of operators, looked up by number series and country code. The first open
 * of operators.db runs onCreate, which creates the table and inserts one row for each line of the
 * asset. An unreadable asset surfaces as a RuntimeException. get_details uses the db field that
 * open() sets, so open() must be called first.
 */
package com.pelmebex.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The operator database, made on first use from the asset operators.txt: series,country code,operator.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private final Context context;
	private SQLiteDatabase db;

	public DatabaseHelper(Context context) {
		super(context, "operators.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE operators (_id INTEGER PRIMARY KEY, series TEXT, country_code TEXT, operator TEXT)");
		try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open("operators.txt")))) {
			for (String line; (line = in.readLine()) != null;) {
				// The comma split supplies the three bound values in column order, and SQLite
				// fills _id itself as the INTEGER PRIMARY KEY.
				db.execSQL("INSERT INTO operators (series, country_code, operator) VALUES (?, ?, ?)", line.split(","));
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void createDatabase() {
		getWritableDatabase();
	}

	public void open() {
		db = getReadableDatabase();
	}

	public Cursor get_details(String series, String countryCode) {
		return db.rawQuery("SELECT * FROM operators WHERE series = ? AND country_code = ?",
				new String[] { String.valueOf(series), String.valueOf(countryCode) });
	}
}
