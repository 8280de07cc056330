/*
 * Error callback for LiveFragment requests that only dismisses the loading indicator and leaves
 * every other view of the fragment as it was.
 */
package com.eldero.mall.ui.live;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class LiveLoadErrorListener implements RequestManager.ErrorCallback {

    final LiveFragment fragment;

    LiveLoadErrorListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        fragment.dismissLoading();
    }
}
