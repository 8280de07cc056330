/*
 * On a failed load-more for one tab's list, stops that list's loading footer and disables pulling,
 * so pulling up no longer starts loads on it.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.widget.xlistview.XListView;

class OrderListPageLoadErrorCallback implements RequestManager.ErrorCallback {
    final OrderListActivity activity;
    final XListView listView;

    OrderListPageLoadErrorCallback(OrderListActivity activity, XListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onError(VolleyError error) {
        listView.stopLoadMore();
        listView.setPullLoadEnable(false);
    }
}
