/*
 * Update dialog callbacks in which every non-empty method calls skipUpdate, and a() first records
 * an update time through SessionManager.
 */
package com.eldero.mall.ui.loading;

import com.eldero.mall.navigation.SessionManager;

class UpdateDialogAdapter extends org.b.a.a.b.c {

    final LoadingActivity activity;

    UpdateDialogAdapter(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        long updateTime;
        // updateRate is read as hours. For example, 2 gives 2*60*60*1000 = 7,200,000 ms, while
        // zero or a negative rate falls back to 24 hours (86,400,000 ms).
        if (activity.updateRate > 0) {
            updateTime = activity.updateRate * 60 * 60 * 1000L;
        } else {
            updateTime = 24 * 60 * 60 * 1000L;
        }
        SessionManager.getInstance().setUpdateTime(activity, updateTime);
        activity.skipUpdate();
    }

    @Override
    public void a(int status, String error) {
        activity.skipUpdate();
    }

    @Override
    public void b() {
        activity.skipUpdate();
    }

    /**
     * This response callback is empty, so it does not call skipUpdate.
     */
    @Override
    public void a(org.b.a.a.d.b response) {
    }
}
