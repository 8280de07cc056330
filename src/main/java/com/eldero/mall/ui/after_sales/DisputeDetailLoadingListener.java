/*
 * Request start callback that shows the dispute detail loading indicator.
 * DisputeDetailResponseListener and DisputeDetailErrorListener both hide it.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager.StartCallback;

class DisputeDetailLoadingListener implements StartCallback {

    final DisputeDetailActivity activity;

    DisputeDetailLoadingListener(final DisputeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
