package com.mitenia.xndb;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the Ntalker chat SDK's com.mitenia.xndb.DatabaseManager (absent from the repo): one
 * shared database helper (the SDK's ContrastedDbHelper) for XNDbhelper;
 * each XNDbhelper hands in its own, and the last one is used.
 */
public class DatabaseManager {

	private static DatabaseManager instance;
	private final SQLiteOpenHelper helper;

	private DatabaseManager(SQLiteOpenHelper helper) {
		this.helper = helper;
	}

	public static synchronized void initializeInstance(SQLiteOpenHelper helper) {
		instance = new DatabaseManager(helper);
	}

	public static synchronized DatabaseManager getInstance() {
		return instance;
	}

	public SQLiteDatabase openDatabase() {
		return helper.getWritableDatabase();
	}

	public SQLiteDatabase readDatabase() {
		return helper.getReadableDatabase();
	}
}
