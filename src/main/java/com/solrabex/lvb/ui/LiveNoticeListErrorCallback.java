/*
 * On a failed notice-list request, this hides the loading view, stops the pull-to-refresh
 * indicator and then calls the activity's onLoadFailed.
 */
package com.solrabex.lvb.ui;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class LiveNoticeListErrorCallback implements RequestManager.ErrorCallback  {
    final LiveNoticeListActivity activity;

    LiveNoticeListErrorCallback(LiveNoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
        activity.refreshView.setRefreshing(false);
        activity.onLoadFailed();
    }
}
