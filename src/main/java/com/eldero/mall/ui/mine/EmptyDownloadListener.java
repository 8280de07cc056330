/*
 * Download listener for SettingActivity whose four overrides all have empty bodies, so it ignores
 * every event it receives; it holds the activity but never reads it.
 */
package com.eldero.mall.ui.mine;

import java.io.File;

class EmptyDownloadListener implements org.b.a.a.b.e {
    final SettingActivity activity;

    EmptyDownloadListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(long l, long l1) {
    }

    @Override
    public void a(int i, String s, org.b.a.a.d.b updateInfo) {
    }

    @Override
    public void a(File file, org.b.a.a.d.b updateInfo) {
    }
}
