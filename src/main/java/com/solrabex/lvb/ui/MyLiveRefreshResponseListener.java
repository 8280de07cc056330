/*
 * On success, hides the loading dialog, stops the refresh spinner and shows the raw response text
 * as a toast.
 */
package com.solrabex.lvb.ui;

import com.eldero.mall.navigation.RequestManager;

class MyLiveRefreshResponseListener implements RequestManager.StringCallback {

    final MyLiveActivity activity;

    MyLiveRefreshResponseListener(MyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.hideLoadingDialog();
        activity.refreshView.setRefreshing(false);
        activity.showToast(response);
    }
}
