/*
 * Volley error listener for the watch-live request that only hides the activity's loading
 * indicator, with no message shown.
 */
package com.eldero.mall.ui.live;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WatchLiveErrorListener implements Response.ErrorListener {

    final WatchLiveActivity activity;

    WatchLiveErrorListener(WatchLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
    }
}
