/*
 * Callback that ignores its progress and file events. In the three-argument state callback, when
 * the passed object's a() returns true, it finishes the activity and ends the whole process.
 */
package com.eldero.mall.ui.main;

import java.io.File;

import org.b.a.a.b.e;
import org.b.a.a.d.b;

class ExitCallback implements e {
    private final MainActivity activity;

    ExitCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(long length, long current) {

    }

    @Override
    public void a(int state, String downloadApkPath, b update) {
        if (update.a()) {
            activity.finish();
            System.exit(0);
        }
    }

    @Override
    public void a(File file, b update) {

    }
}
