/*
 * Error callback for an EventActivity request that only hides the loading indicator, showing no
 * message and leaving the screen unchanged.
 */
package com.eldero.mall.ui.event;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class EventErrorListener implements RequestManager.ErrorCallback {
    final EventActivity activity;

    EventErrorListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
    }
}
