// Stand-in for the obfuscated app-update library (org.b.a.a), which no registry serves: only the members this app calls.
package org.b.a.a;

import android.content.Context;

// Holds the application context the update library works with.
public class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private Context context;

    public static c_2 a() {
        return INSTANCE;
    }

    // Set once by the host app; until then b() is null and no version can be read.
    public static void a(Context context) {
        INSTANCE.context = context == null ? null : context.getApplicationContext();
    }

    public Context b() {
        return context;
    }
}
