/*
 * Handles a successful refresh for one shop refund tab. It stops the pull-to-refresh header,
 * stamps the refresh time and hides the loading indicator, then passes the body to
 * handleRefreshResult with that tab's position.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.widget.xlistview.XListView;

class ShopRefundRefreshResultCallback implements RequestManager.StringCallback {
    final ShopRefundListActivity activity;
    final XListView listView;
    final int position;

    ShopRefundRefreshResultCallback(ShopRefundListActivity activity, XListView listView, int position) {
        this.activity = activity;
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void onSuccess(String result) {
        this.listView.stopRefresh();
        // The refresh time is the current epoch milliseconds as a plain digit string, not a
        // formatted time.
        this.listView.setRefreshTime("" + System.currentTimeMillis());
        this.activity.dismissLoading();
        this.activity.handleRefreshResult(this.position, result);
    }
}
