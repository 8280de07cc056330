/*
 * Reads the raw resource system as a Java properties file and copies its values into the static
 * fields of AppConfig. Code that reads those fields sees these values only after loadConfig has
 * run. Storage paths fall back to the app cache directory, and the stream is closed in every case.
 */
package com.eldero.mall.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;

import com.eldero.mall.R;
import com.eldero.mall.config.AppConfig;
import com.solrabex.jni.ConstantsKey;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigLoader {

    public static void loadConfig(Context context) {
        Resources resource = context.getResources();
        InputStream in = resource.openRawResource(R.raw.system);
        Properties prop = new Properties();
        try {
            // If load throws IOException, every assignment below is skipped and AppConfig keeps
            // whatever values it held before.
            prop.load(in);

            //关闭debug模式；是否将崩溃信息写入文件
            AppConfig.debugMode = false;
            // A missing crash2file key gives false, because the default "false" is what gets
            // parsed.
            AppConfig.crashToFile = Boolean.parseBoolean(prop.getProperty("crash2file", "false"));
            //数据库版本和名称
            AppConfig.dbVersion = Integer.parseInt(prop.getProperty("dbversion", "1"));
            // No default is given here, so a missing dbname leaves AppConfig.dbName null.
            AppConfig.dbName = prop.getProperty("dbname");

            // Statistics stay on unless the file sets isopenstat to something other than "true";
            // StatisticsHelper checks this flag before each call.
            AppConfig.isOpenStat = Boolean.parseBoolean(prop.getProperty("isopenstat", "true"));

            //文件存储路径
            try {
                // The property value is appended straight after the storage path, so it needs its
                // own leading slash: filepath "/shop" gives "<storage>/shop/".
                AppConfig.filePath = Environment.getExternalStorageDirectory() + prop.getProperty("filepath") + "/";
                AppConfig.logPath = Environment.getExternalStorageDirectory() + prop.getProperty("logpath") + "/";
            } catch (Exception ex) {
                // If building either external path throws, both paths fall back to the app cache
                // directory, so they stay on the same root.
                AppConfig.filePath = context.getCacheDir() + "/";
                AppConfig.logPath = context.getCacheDir() + "/";
            }
            //服务地址
            AppConfig.mHost = prop.getProperty("mhost");
            // The service and web address fields that follow are copied as raw strings, and each
            // is null when its key is absent.
            AppConfig.apiHost = prop.getProperty("apihost");
            AppConfig.apiPort = prop.getProperty("apiport");
            AppConfig.apiTemp = prop.getProperty("apitemp");
            AppConfig.appId = prop.getProperty("appid");
            //网页地址
            AppConfig.webHost = prop.getProperty("webhost");
            AppConfig.baseUrl = prop.getProperty("baseurl");
            AppConfig.webBaseUrl = prop.getProperty("webbaseurl");

            // The app key is not read from the properties file; ConstantsKey supplies it from the
            // context.
            AppConfig.appKey = ConstantsKey.getKey(context);

            AppConfig.appInfo = AppUtils.getAppInfo(context);


        } catch (IOException e) {

        } finally {
            // Runs whether or not loading failed, so the raw resource stream is closed on both
            // paths.
            CommonUtils.closeQuietly(in);
        }
    }

}
