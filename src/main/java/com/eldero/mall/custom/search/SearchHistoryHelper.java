/*
 * Keeps search terms in a single SQLite table, with a 30-row cap applied on insert. insert skips
 * empty text, removes any equal term and, if the table is full, the first row of a plain query
 * before adding the new one. getSearchResultList returns every term in reverse query order. insert
 * and getSearchResultList close the database when done, so each method reopens it when it finds it
 * closed.
 */
package com.eldero.mall.custom.search;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.eldero.mall.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类名：SearchHistoryHelper<br>
 * 功能：SearchHistoryHelper搜索历史功能<br>
 * 详细：SearchHistoryHelper搜索历史功能<br>
 *
 */
public class SearchHistoryHelper{

    /**表名**/
    private static final String TABLE_NAME = "search_history";  //数据库表名
    /**
    *搜索历史数据库
    **/
    private static final String DATABASE_NAME = "SEARCH_HISTORY";
    /**列名**/
    private static final String ID = "_id";
    /**
    * 搜索历史
    **/
    private static final String SEARCH_RESULT = "search_result";
    
    private SQLiteDatabase db;
    private SearchHistoryDatabaseHelper CHHelper;
    public SearchHistoryHelper(Context context)
    {
    	CHHelper = new SearchHistoryDatabaseHelper(context);
    	// The database opened here is reopened on demand later, because insert and
    	// getSearchResultList close it after use.
    	db = CHHelper.getWritableDatabase();
    }

    /**
     *删除方法
     **/
    public void delete(String search_result)
    {
        if (db != null) {
    		if (!db.isOpen()) {
    			db = CHHelper.getWritableDatabase();
    		}
        	NBSSQLiteInstrumentation.delete(db,TABLE_NAME,SEARCH_RESULT+"=?",new String[] {search_result});
        } 
    }

    /**
     *删除全部
     **/
    public void deleteAll() {
    	if (db != null) {
    		if (!db.isOpen()) {
    			db = CHHelper.getWritableDatabase();
    		}
        	NBSSQLiteInstrumentation.delete(db, TABLE_NAME, null, null);
        } 
    }
    
    /**
     *插入方法
     **/
    public void insert(String search_result) {
    	if (!StringUtils2.isEmpty(search_result)) {
    		if (!db.isOpen()) {
    			db = CHHelper.getWritableDatabase();
    		}
    		// Removing an equal term first keeps entries unique and gives a repeated term a new,
    		// higher _id.
    		delete(search_result);
    		// The count is taken after the duplicate is gone; with 30 distinct rows and a new
    		// term, one row is deleted and the insert brings the total back to 30.
    		Cursor cursor = NBSSQLiteInstrumentation.query(db, TABLE_NAME,null,null, null, null, null, null);
    		//当前历史记录只能保存30条
    		if (cursor.getCount() >= 30) {
    			// The row removed is whichever one the unordered query returns first, the oldest in
    			// rowid order. Every row with that same text is removed.
    			if (cursor.moveToFirst()) {
    				delete(cursor.getString(cursor.getColumnIndex(SEARCH_RESULT)));
    			}
    		}

    		ContentValues cv = new ContentValues();
    		cv.put(SEARCH_RESULT, search_result);
    		NBSSQLiteInstrumentation.insert(db,TABLE_NAME,null,cv);
    		cursor.close();
    		db.close();
    	}
    }

    private List<String> searchResultList;
    
    public List<String> getSearchResultList() {
    	if (searchResultList != null) {
    		searchResultList = null;
    	}
		if (!db.isOpen()) {
			db = CHHelper.getWritableDatabase();
		}
    	// A fresh list is built on each call, empty rather than null when the table has no rows.
    	searchResultList = new ArrayList<String>();
    	//查询出来的游标
        Cursor cursor = NBSSQLiteInstrumentation.query(db,TABLE_NAME, null, null, null, null, null, null);
        int history_count = cursor.getCount();
        //倒序读取全部数据
        if (history_count > 0) {
            // Walking from the last row back to before the first reverses query order, so with
            // rows in _id order the latest search comes first.
            if (cursor.moveToLast()) {
                while (cursor.isBeforeFirst() != true) {
                	searchResultList.add(cursor.getString(cursor.getColumnIndex(SEARCH_RESULT)));
                	cursor.moveToPrevious();
                }
            } 
        }
		cursor.close();
		db.close();
		return searchResultList;
    }
    
    /**
     * The table is created from a literal statement whose names must match TABLE_NAME and
     * SEARCH_RESULT; both constructors open DATABASE_NAME at version 1, and the four-argument one
     * ignores its name and version arguments.
     */
    private static class SearchHistoryDatabaseHelper extends SQLiteOpenHelper {
    	//创建表
        private static final String CREATE_TABLE = "CREATE table search_history ( _id integer primary key autoincrement, search_result text not null);";

        public SearchHistoryDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, DATABASE_NAME, factory, 1);
        }
        
        public SearchHistoryDatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, 1);
        }

        public void onCreate(SQLiteDatabase db) {
        	NBSSQLiteInstrumentation.execSQL(db, CREATE_TABLE);
        }
        
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        	// An upgrade drops the table with all saved history and recreates it empty.
        	NBSSQLiteInstrumentation.execSQL(db, "drop table if exists " + TABLE_NAME);
            onCreate(db);
        }
    }

}
