/*
 * Holds the app name, a storage root directory under external storage, and a per-thread
 * StringBuilder-backed Formatter reached through a ThreadLocal.
 */
package com.eldero.mall.util;

import android.os.Environment;

import java.util.Formatter;

public class AppConstants {
    public static String appName = "shopapp";
    /**
     * Computed once when the class loads, giving "<external storage path>/shopapp/" with a
     * trailing slash so names can be appended directly.
     */
    public static final String rootDir = Environment.getExternalStorageDirectory().getPath() + "/shopapp" + "/";
    private static final String infoDir = rootDir + "info" + "/";

    public static void error(String message) {
    }

    public static void debug(String message) {
    }

    public static void info(String message) {
    }

    public static void warn(String message) {
    }

    /**
     * Each thread gets its own FormatHolder from FormatHolderThreadLocal on its first get, so
     * threads never share a builder.
     */
    private static final ThreadLocal formatHolders = new FormatHolderThreadLocal();

    static class FormatHolder {
        private StringBuilder builder = new StringBuilder();
        private Formatter formatter = new Formatter(builder);

        public FormatHolder() {
        }
    }

}
