/*
 * Start callback that shows the notice list activity's loading view when a request begins; the
 * response and error callbacks in this package call hideLoading.
 */
package com.solrabex.lvb.ui;

import com.eldero.mall.navigation.RequestManager;

class LiveNoticeListRefreshCallback implements RequestManager.StartCallback {
    final LiveNoticeListActivity activity;

    LiveNoticeListRefreshCallback(LiveNoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
