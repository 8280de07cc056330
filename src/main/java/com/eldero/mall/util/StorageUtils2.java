/*
 * Returns a directory path for the given name, trying three places in order. First is the app's
 * external files dir, used when storage is mounted and write permission is held. Next is a
 * manually built Android/data/<package>/files path. Last is a subdirectory of the internal cache
 * dir.
 */
package com.eldero.mall.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.eldero.mall.application.MainApplication;

import java.io.File;

public class StorageUtils2 {


    public static String getCacheDirPath(String cacheDirName) {
        // Relies on MainApplication.getInstance() already being set, because the context comes
        // from it.
        Context context = MainApplication.getInstance().getApplicationContext();
        File result = null;

        String storageState = "";
        try {
            // If the state lookup throws one of these errors, storageState stays "" and the
            // external branch below is skipped.
            storageState = Environment.getExternalStorageState();
        } catch (NullPointerException | IncompatibleClassChangeError e) {
        }

        if (storageState.equals(Environment.MEDIA_MOUNTED)
                && isExternalWritable(context)) {
            // getExternalFilesDir returns null when external storage is not available, and that
            // null triggers the manual path.
            result = context.getExternalFilesDir(cacheDirName);

            if (result == null) {
                result = getExternalDir(context,cacheDirName);
            }
        }

        if (result == null) {
            // This fallback only builds the File and does not create the directory, so the
            // returned path may not exist yet.
            result = new File(context.getCacheDir(), cacheDirName);
        }

        String path = "";

        try {
            path = result.getAbsolutePath();
        } catch (Exception e) {
        }
        // The result is "" only if getAbsolutePath throws.
        return path;
    }

    private static File getExternalDir(Context context,String filesDir) {
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "files");
        File result = new File(appCacheDir, filesDir);

        if (!result.exists()) {
            boolean made = result.mkdirs();
            if (!made) {
                // A directory that could not be created yields null, which sends getCacheDirPath
                // on to the internal cache.
                result = null;
            }
        }

        return result;
    }

    /**
     * Checks whether the app holds the WRITE_EXTERNAL_STORAGE permission.
     *
     * @return granted: True, otherwise: False
     */
    private static boolean isExternalWritable(Context context) {
        // Checks the grant for the calling process, or this app when no IPC is in progress.
        boolean result = context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return result;
    }
}
