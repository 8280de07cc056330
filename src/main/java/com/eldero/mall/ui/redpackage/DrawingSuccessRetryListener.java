/*
 * Shows the DrawingSuccessActivity loading indicator as a request starts; the error and response
 * callbacks in this package hide it again.
 */
package com.eldero.mall.ui.redpackage;

import com.eldero.mall.navigation.RequestManager;

class DrawingSuccessRetryListener implements RequestManager.StartCallback {

    final DrawingSuccessActivity activity;

    DrawingSuccessRetryListener(DrawingSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }

}
