/*
 * Start callback that shows the DesignActivity loading indicator when a request starts; hiding it
 * is left to the response callbacks.
 */
package com.eldero.mall.ui.design;

import com.eldero.mall.navigation.RequestManager;

class DesignRetryListener implements RequestManager.StartCallback {
    final DesignActivity activity;

    DesignRetryListener(DesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
