/*
 * Error callback for MyLiveActivity that ignores the failure: no dialog, toast or state change
 * follows a failed request.
 */
package com.solrabex.lvb.ui;

import com.eldero.mall.navigation.RequestManager;

class MyLiveIgnoreErrorListener implements RequestManager.ErrorCallback {

    final MyLiveActivity activity;

    MyLiveIgnoreErrorListener(MyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        // dummy method
    }
}
