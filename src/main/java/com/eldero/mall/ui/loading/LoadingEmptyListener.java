/*
 * Start callback for loading-activity requests that does nothing when a request begins.
 */
package com.eldero.mall.ui.loading;

import com.eldero.mall.navigation.RequestManager;

class LoadingEmptyListener implements RequestManager.StartCallback {

    final LoadingActivity activity;

    LoadingEmptyListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }
}
