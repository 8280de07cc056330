package com.eldero.mall.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.jpush.android.api.JPushInterface;

/**
 * Screen sizes, dp conversion, network state and device/app identity.
 */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5. Negative dp are truncated
        // toward zero instead of rounded.
        return (int) (dp * density + 0.5f);
    }

    /**
     * dip2px, dp2px and dipToPx are aliases of dpToPx, so all of them round the same way.
     */
    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * True when there is an active network and it is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, for example in
        // airplane mode.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * True when the active network is a mobile (cellular) one.
     */
    public static boolean isMobileNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only the type is checked, not isConnected, so a mobile network that is still connecting
        // counts as mobile.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * The phone's IMEI/MEID. "" when the system does not give it out (no permission, no telephony);
     * callers then fall back to DeviceIdManager's generated id.
     */
    public static String getDeviceId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    /**
     * Build facts that tell device models apart; part of the generated device id.
     */
    public static String getHardwareInfo() {
        // The fields are joined with no separator. Reordering, adding or removing a field changes
        // every id built from this string.
        return Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT;
    }

    /**
     * The JPush registration id; "" until JPush has registered the device.
     */
    public static String getPushToken(Context context) {
        return JPushInterface.getRegistrationID(context);
    }

    /**
     * versionName from the manifest; "" if the package cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = AppUtils.getAppInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * The version sent as appVersion with every request: the version name.
     */
    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * Compares two version names part by part, numeric parts by value: "1.10" is after "1.9".
     */
    public static int compareVersions(String a, String b) {
        // split drops trailing empty parts, so "1.0." compares like "1.0". A null argument throws.
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing part counts as "0", so "1" equals "1.0.0".
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            int c;
            if (p.matches("\\d+") && q.matches("\\d+")) {
                // Leading zeros are stripped but the last digit is kept: "007" becomes "7" and
                // "000" becomes "0".
                p = p.replaceFirst("^0+(?=.)", "");
                q = q.replaceFirst("^0+(?=.)", "");
                // Digit strings are compared by length first, then text, so parts of any length
                // work without parsing or overflow. For example, "10" against "9" gives 2 - 1 = 1.
                // Only the sign of the result has meaning.
                c = p.length() != q.length() ? p.length() - q.length() : p.compareTo(q);
            } else {
                // A part that is not all digits is compared as text, so "0-beta" sorts after "0".
                c = p.compareTo(q);
            }
            if (c != 0) return c;
        }
        return 0;
    }
}
