/*
 * Opens the SQLite database named by DBNAME at version DBVESION and, when the file is first
 * created, builds the single listChat table that holds chat messages. Every column except the
 * autoincrement id is declared varchar, and onUpgrade is empty, so raising the version changes no
 * schema.
 */
package com.mitenia.xndb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/**
 * @desc 聊天消息数据库的帮助类
 */
public class ContrastedDbHelper extends SQLiteOpenHelper {
	/**
	 * Passed to SQLiteOpenHelper, which calls onUpgrade when this value is higher than that of an
	 * existing database; that method does nothing here.
	 */
	private static int DBVESION = 1;
	private static String DBNAME = "XN8251";

	public ContrastedDbHelper(Context context) {
		super(context, DBNAME, null, DBVESION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		NBSSQLiteInstrumentation.execSQL(db, "create table listChat(id integer primary key autoincrement,siteid varchar(50),sellerid varchar(50),customerid varchar(50),csid varchar(50),msgtype varchar(50),settingid varchar(50),sessionid varchar(50),url varchar(200),sourceurl varchar(200),format varchar(120),voiceurl varchar(200),length varchar(20),remark varchar(30),msgid varchar(50),sendstatus varchar(10),csname varchar(20),csgroup varchar(50),mdate varchar(20),text varchar(4096),isComMeg varchar(20),localfile varchar(50),total varchar(20),extension varchar(10), usericon varchar(200), customername varchar(40),emotion varchar(10))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
