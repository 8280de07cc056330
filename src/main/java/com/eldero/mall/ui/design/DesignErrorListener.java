/*
 * Error callback for a DesignActivity request that only hides the loading indicator, showing no
 * message and leaving the screen unchanged.
 */
package com.eldero.mall.ui.design;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class DesignErrorListener implements RequestManager.ErrorCallback {
    final DesignActivity activity;

    DesignErrorListener(DesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
    }
}
