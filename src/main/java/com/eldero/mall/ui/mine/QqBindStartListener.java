/*
 * Shows QqBindActivity's loading indicator when a request starts; QqBindSuccessHandler and
 * QqBindErrorHandler2 each call hideLoading.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.navigation.RequestManager;

class QqBindStartListener implements RequestManager.StartCallback {
    final QqBindActivity activity;

    QqBindStartListener(QqBindActivity qqbindactivity) {
        activity = qqbindactivity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
