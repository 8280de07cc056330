// Stand-in for the obfuscated file downloader (org.c.a), which no registry serves: only the members this app calls.
package org.c.a;

import android.content.Context;

import java.io.File;

// Where downloads go when the request names no file.
public class a_2 {
    private final File dir;

    private a_2(File dir) {
        this.dir = dir;
    }

    public static a_2 a(Context context) {
        return new a_2(new File(context.getCacheDir(), "download"));
    }

    public File a() {
        return dir;
    }
}
