/*
 * Keeps search terms in the history table built by HistoryDbHelper, with one row per term and the
 * newest first. Each public method opens a database through the helper into the shared db field
 * and closes it before returning normally. saveHistory moves a repeated term to the top,
 * getHistory lists rows newest first, and clearHistory empties the table.
 */
package com.eldero.mall.history;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eldero.mall.entity.HistoryItem;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史记录数据操作类
 * 
 */
public class HistoryDao {

    private HistoryDbHelper helper;
    SQLiteDatabase db = null;

    public HistoryDao(Context context) {
        helper = new HistoryDbHelper(context);
    }

    /**
     * Moves a repeated term to the top: the first row with the same hname is deleted, then a fresh
     * row is inserted, getting a larger id and the current logtime.
     */
    public void saveHistory(String name) {
        db = helper.getWritableDatabase();
        
        SQLiteDatabase database = db;
        String sql = "select * from history where hname=?";
        String[] selectionArgs = {name};
        Cursor c2;
        if(!(database instanceof SQLiteDatabase)){
            c2 = database.rawQuery(sql, selectionArgs);
        }else{
            c2 = NBSSQLiteInstrumentation.rawQuery(database, sql, selectionArgs); 
        }
        
        if (c2.moveToFirst()) {
            int hrid = c2.getInt(c2.getColumnIndex("id"));
            db.execSQL("delete from history where id=?", new String[] { hrid
                    + "" });
        }
        db.execSQL("insert into history (hname) values (?)",
                new String[] { name });
        db.close();
    }

    /**
     * Rows come back ordered by logtime, then id, both descending.
     */
    public List<HistoryItem> getHistory() {
        db = helper.getReadableDatabase();
        Cursor c = null;
        List<HistoryItem> list = new ArrayList<HistoryItem>();
        HistoryItem item = null;
        try {
            SQLiteDatabase database = db;
            // logtime has one-second resolution, so two searches in the same second are ordered by
            // id, the later insert first.
            String sql = "select  * from history order by logtime desc, id desc";
            if(!(database instanceof SQLiteDatabase)){
                c = database.rawQuery(sql, null);
            }else{
                c = NBSSQLiteInstrumentation.rawQuery(database, sql, null);
            }
            
            int hrid;
            String hname;
            String time;
            while (c.moveToNext()) {
                hrid = c.getInt(c.getColumnIndex("id"));
                hname = c.getString(c.getColumnIndex("hname"));
                time = c.getString(c.getColumnIndex("logtime"));
                item = new HistoryItem(hrid, hname, time);
                list.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any read failure returns null rather than a partial list.
            return null;
        } finally {
            db.close();
        }
        return list;
    }

    /**
     * Removes every row; with AUTOINCREMENT, later inserts continue from the highest id ever used.
     */
    public void clearHistory() {
        db = helper.getWritableDatabase();
        SQLiteDatabase database = db;
        String sql = "delete from history";
        if(!(database instanceof SQLiteDatabase)){
            database.execSQL(sql);
        }else{
            NBSSQLiteInstrumentation.execSQL(database, sql);
        } 
        db.close();
    }
}
