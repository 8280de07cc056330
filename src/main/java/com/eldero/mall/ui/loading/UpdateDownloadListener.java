/*
 * Update download callbacks: two are empty, and the other two choose their action by response.a().
 */
package com.eldero.mall.ui.loading;

import java.io.File;

class UpdateDownloadListener implements org.b.a.a.b.e {

    final LoadingActivity activity;

    UpdateDownloadListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(long speed, long progress) {
    }

    @Override
    public void a(int code, String msg, org.b.a.a.d.b response) {
        // When response.a() is true the activity finishes; otherwise the update is skipped.
        if (response.a()) {
            activity.finish();
        } else {
            activity.skipUpdate();
        }
    }

    @Override
    public void a(File file, org.b.a.a.d.b response) {
        // When response.a() is true startup proceeds; otherwise the update is skipped.
        if (response.a()) {
            activity.proceed();
        } else {
            activity.skipUpdate();
        }
    }
}
