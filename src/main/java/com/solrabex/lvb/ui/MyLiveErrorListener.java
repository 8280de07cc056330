/*
 * When a my-live next-page request errors, marks the adapter's load-more as failed; the activity's
 * adapter must already exist.
 */
package com.solrabex.lvb.ui;

import com.eldero.mall.navigation.RequestManager;

class MyLiveErrorListener implements RequestManager.ErrorCallback {

    final MyLiveActivity activity;

    MyLiveErrorListener(MyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        activity.adapter.loadMoreFail();
    }
}
