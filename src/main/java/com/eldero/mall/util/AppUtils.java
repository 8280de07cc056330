/*
 * Looks up this app's own package record from the package manager, giving null when the system
 * cannot find the package.
 */
package com.eldero.mall.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * 本应用的包信息（版本名、版本号等）；取不到时返回 null。
     */
    public static PackageInfo getAppInfo(Context context) {
        try {
            // Flags 0 request only the basic record, with no optional extras such as activities or
            // signatures.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
