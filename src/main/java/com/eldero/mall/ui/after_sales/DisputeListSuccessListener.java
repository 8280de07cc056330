/*
 * Handles a successful refresh for one dispute list page. It stops the refresh animation, records
 * the refresh time, hides the loading indicator and passes the raw response to the activity's
 * resetList for that page.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.widget.xlistview.XListView;

/**
 * 刷新列表
 */
class DisputeListSuccessListener implements RequestManager.StringCallback {
    final DisputeListActivity activity;
    final XListView listView;
    final int position;

    DisputeListSuccessListener(DisputeListActivity activity, XListView listView, int position) {
        this.activity = activity;
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void onSuccess(String response) {
        listView.stopRefresh();
        // The time is passed as raw epoch milliseconds turned into a string, not as a formatted
        // date.
        listView.setRefreshTime("" + System.currentTimeMillis());
        activity.dismissLoading();
        activity.resetList(position, response);
    }
}
