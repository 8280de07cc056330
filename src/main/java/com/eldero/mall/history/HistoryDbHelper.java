/*
 * Creates, on first open, the version-1 database file "HaoXiangGou" holding the history table that
 * HistoryDao reads and writes.
 */
package com.eldero.mall.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/**
 * 搜索记录数据操作Helper
 * 
 */
public class HistoryDbHelper extends SQLiteOpenHelper {

    public HistoryDbHelper(Context context) {
        super(context, "HaoXiangGou", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    private void createTables(SQLiteDatabase db) {
        // logtime defaults to the local time from SQLite's datetime('now', 'localtime'), so
        // inserts need only hname; AUTOINCREMENT never reuses deleted ids, which keeps new rows
        // above old ones.
        String sql = "CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, hname varchar(20), logtime TIMESTAMP not null default (datetime('now', 'localtime')));";
        if(!(db instanceof SQLiteDatabase)){
            db.execSQL(sql);
        }else{
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /**
     * Raising the version passed to super would call this method, which leaves the schema as it
     * is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
