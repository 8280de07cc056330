// Stand-in for the obfuscated app-update library (org.b.a.a), which no registry serves: only the members this app calls.
package org.b.a.a.f;

import android.content.Context;
import android.content.pm.PackageManager;

public class b {
    // Version name of the installed app.
    public static String b(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
