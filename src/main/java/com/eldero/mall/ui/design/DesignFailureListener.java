/*
 * Volley error callback for a DesignActivity request that just hides the loading indicator and
 * tells the user nothing.
 */
package com.eldero.mall.ui.design;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class DesignFailureListener implements RequestManager.ErrorCallback {
    final DesignActivity activity;

    DesignFailureListener(DesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
    }
}
