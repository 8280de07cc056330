/*
 * Reads a bundled SQLite table of provinces and cities. The first open copies the raw city
 * resource into the app data directory, and each query opens the file, runs and closes it.
 * getProvinces and getCities return sorted name lists, while storeMatchingLocation matches partial
 * names against the table and writes the result into the saved location. Any exception yields an
 * empty list or a cleared saved location.
 */
package com.eldero.mall.navigation;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.eldero.mall.R;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CityDatabase {

    /**
     * Environment.getDataDirectory is normally /data, which gives /data/data/com.eldero.mall.
     */
    public static final String appDataDir = "/data"
                                            + Environment.getDataDirectory().getAbsolutePath()
                                            + "/com.eldero.mall";

    /**
     * Chunk size in bytes for copying the raw resource.
     */
    private final int bufferSize                 = 400000;

    private SQLiteDatabase database;

    private Context context;

    public CityDatabase(Context context) {
        this.context = context;
    }

    public void open() {
        System.out.println(appDataDir + "/city.db");
        // openDatabase returns null on an IO failure, and a later query on it throws into its
        // method's catch block.
        database = openDatabase(appDataDir + "/city.db");
    }

    private SQLiteDatabase openDatabase(String filePath) {
        SQLiteDatabase db = null;
        try {
            // The copy happens only when no file exists at the path, so a file already there is
            // kept as it is.
            if (!(new File(filePath).exists())) {
                InputStream is = context.getResources().openRawResource(R.raw.city);
                FileOutputStream fos = new FileOutputStream(filePath);
                byte[] buffer = new byte[bufferSize];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();
            }
            db = SQLiteDatabase.openOrCreateDatabase(filePath, null);
        } catch (FileNotFoundException e) {
            Log.e("Database", "File not found");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("Database", "IO exception");
            e.printStackTrace();
        }
        return db;
    }

    public void close() {
        database.close();
    }

    public List<String> getProvinces() {
        List<String> provinces = new ArrayList<String>();
        try {
            open();
            Cursor c;
            // A non-null database always takes the instrumented branch; a null one reaches the
            // direct call, which throws and ends in the catch with an empty list.
            if (!(database instanceof SQLiteDatabase)) {
                // Grouping by PROVINCE gives one row per province, ordered by its pinyin column.
                c = database.rawQuery("select * from city group by PROVINCE order by PROVINCE_PINYIN asc ",
                        null);
            } else {
                c = NBSSQLiteInstrumentation.rawQuery(database, "select * from city group by PROVINCE order by PROVINCE_PINYIN asc ",null);
            }


            if (c != null) {
                while (c.moveToNext()) {
                    provinces.add(c.getString(c.getColumnIndex("PROVINCE")));
                }
                c.close();
                // Closes only when a cursor came back.
                close();
            }
        } catch (Exception e) {
            provinces.clear();
        }
        return provinces;
    }

    public List<String> getCities(String province) {
        List<String> cities = new ArrayList<String>();
        try {
            open();

            String sql =
                    "select * from city where PROVINCE=? order by CITY_PINYIN asc";
            String[] args = new String[] {province};
            Cursor c;
            if (!(database instanceof SQLiteDatabase)) {
                c = database.rawQuery(sql, args);
            } else {
                c = NBSSQLiteInstrumentation.rawQuery(database, sql, args);
            }

            if (c != null) {
                while (c.moveToNext()) {
                    cities.add(c.getString(c.getColumnIndex("CITY")));
                }
                c.close();
                close();
            }
        } catch (Exception e) {
            cities.clear();
        }
        return cities;
    }

    public void storeMatchingLocation(String province, String city) {
        // A blank input falls back to the saved value; otherwise only the first two characters are
        // kept, so a three-character name is matched by its first two.
        if (StringUtils2.isEmpty(province)) {
            province = CommonUtils.getSavedProvince();
        } else if (province.length() >= 2) {
            province = province.substring(0, 2);
        }
        if (StringUtils2.isEmpty(city)) {
            city = CommonUtils.getSavedCity();
        } else if (city.length() >= 2) {
            city = city.substring(0, 2);
        }
        try {
            open();
            String sql =
                    "select * from city where PROVINCE like ? and CITY like ?";
            // Each pattern matches any row whose column contains the shortened name; the doubled
            // trailing % adds nothing.
            String[] args = new String[] {"%" + province + "%%", "%" + city + "%%"};
            Cursor c;
            if (!(database instanceof SQLiteDatabase)) {
                c = database.rawQuery(sql, args);
            } else {
                c = NBSSQLiteInstrumentation.rawQuery(database, sql, args);
            }

            // No matching row clears both saved values to empty strings.
            if (c == null || c.getCount() <= 0) {
                CommonUtils.saveProvince("");
                CommonUtils.saveCity("");
                return;
            }
            // Each matching row overwrites the saved pair, so the last row returned wins.
            while (c.moveToNext()) {
                CommonUtils.saveProvince(c.getString(c.getColumnIndex("PROVINCE")));
                CommonUtils.saveCity(c.getString(c.getColumnIndex("CITY")));
            }
            c.close();
            close();
        } catch (Exception e) {
            // Any failure also clears both saved values.
            CommonUtils.saveProvince("");
            CommonUtils.saveCity("");
        }
    }

}
