/*
 * Handles a network error on a shop refund load-more request. It stops the list's load-more
 * spinner and disables pull-to-load, so no further page requests start from scrolling.
 */
package com.eldero.mall.ui.after_sales;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.widget.xlistview.XListView;

class ShopRefundLoadErrorCallback implements RequestManager.ErrorCallback {
    final ShopRefundListActivity activity;
    final XListView listView;

    ShopRefundLoadErrorCallback(ShopRefundListActivity activity, XListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onError(VolleyError error) {
        this.listView.stopLoadMore();
        this.listView.setPullLoadEnable(false);
    }
}
