/*
 * Reads province and city name lists from a local SQLite city table. Each call builds its own
 * DBManager, opens the database, runs one query, copies one column into a new list, then closes
 * the cursor and the database. When the handle is a SQLiteDatabase, the query goes through the NBS
 * instrumentation wrapper. Any exception during a call is swallowed, and the call returns an empty
 * list rather than a partial one.
 */
package com.eldero.mall.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;

public class SqliteUtil {

    /**
     * Used only to build a DBManager on each call; no database handle is kept between calls.
     */
    private Context mContext;

    public SqliteUtil(Context context) {
        this.mContext = context;
    }


    /**
     * GROUP BY PROVINCE reduces the rows to one per province, so each name appears once, ordered
     * by PROVINCE_PINYIN.
     */
    public ArrayList<String> getProvinceData() {
        ArrayList<String> list = new ArrayList<>();
        try {
            DBManager dbm = new DBManager(mContext);
            dbm.openDatabase();
            SQLiteDatabase db = dbm.getDatabase();
            String sql = "select * from city group by PROVINCE order by PROVINCE_PINYIN asc ";
            Cursor cursor = db == null || !(db instanceof SQLiteDatabase) ? db.rawQuery(sql, null) : NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, null);
            String province;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    province = cursor.getString(cursor.getColumnIndex("PROVINCE"));
                    list.add(province);
                }
                cursor.close();
                db.close();
            }
        } catch (Exception e) {
            // Clearing drops any names read before the failure, so callers see all or nothing.
            list.clear();
        }

        return list;
    }

    /**
     * Returns the cities whose PROVINCE equals the argument, in CITY_PINYIN order; the province is
     * bound as a query argument and is not spliced into the SQL.
     */
    public ArrayList<String> getCityData(String province) {
        ArrayList<String> cities = new ArrayList<>();
        try {
            DBManager dbm = new DBManager(mContext);
            dbm.openDatabase();
            SQLiteDatabase db = dbm.getDatabase();
            String sql = "select city from city where PROVINCE=? order by CITY_PINYIN asc";
            String[] args = new String[]{province};
            Cursor cursor = db == null || !(db instanceof SQLiteDatabase) ? db.rawQuery(sql, args) : NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, args);
            String city;
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    city = cursor.getString(cursor.getColumnIndex("CITY"));
                    cities.add(city);
                }
                cursor.close();
                db.close();
            }
        } catch (Exception e) {
            cities.clear();
        }
        return cities;
    }

}
