/*
 * Error callback for LiveFragment requests that clears the loading indicator and hides the
 * fragment's time layout.
 */
package com.eldero.mall.ui.live;

import android.view.View;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class LiveErrorListener implements RequestManager.ErrorCallback {

    final LiveFragment fragment;

    LiveErrorListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(VolleyError error) {
        // Loading is dismissed first so the indicator does not stay up after a failure; the time
        // layout is then set to GONE, which also frees its space.
        fragment.dismissLoading();
        fragment.timeLayout.setVisibility(View.GONE);
    }
}
