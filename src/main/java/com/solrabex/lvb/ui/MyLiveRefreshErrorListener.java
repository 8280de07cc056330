/*
 * On a failed request, clears both the loading dialog and the pull-to-refresh spinner before
 * calling onLoadFailed, so no indicator is left running.
 */
package com.solrabex.lvb.ui;

import com.eldero.mall.navigation.RequestManager;

class MyLiveRefreshErrorListener implements RequestManager.ErrorCallback {

    final MyLiveActivity activity;

    MyLiveRefreshErrorListener(MyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        activity.hideLoadingDialog();
        activity.refreshView.setRefreshing(false);
        activity.onLoadFailed();
    }
}
