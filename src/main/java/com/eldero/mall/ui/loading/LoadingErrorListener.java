/*
 * Error callback for a loading-activity request that either continues startup or restarts the
 * countdown.
 */
package com.eldero.mall.ui.loading;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class LoadingErrorListener implements RequestManager.ErrorCallback {

    final LoadingActivity activity;

    LoadingErrorListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        // With no pendingUpdate, startup proceeds. Otherwise type 2 restarts the countdown after
        // one second, and type 1 does nothing here.
        if (activity.pendingUpdate == null) {
            activity.proceed();
        } else {
            if (activity.loadingType == 2) {
                activity.countdownHandler.postDelayed(activity.countdownRunnable, 1000);
            }
        }
    }
}
