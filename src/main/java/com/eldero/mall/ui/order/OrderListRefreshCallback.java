/*
 * Handles a pull-to-refresh reply for one tab: it ends the refresh state, stamps the refresh time,
 * hides loading and passes the raw response with the tab position to fillOrderData.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.widget.xlistview.XListView;

class OrderListRefreshCallback implements RequestManager.StringCallback{
    final OrderListActivity activity;
    final XListView listView;
    final int position;

    OrderListRefreshCallback(OrderListActivity activity, XListView listView, int position) {
        this.activity = activity;
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void onSuccess(String response) {
        listView.stopRefresh();
        //刷新时设置刷新时间
        listView.setRefreshTime("" + System.currentTimeMillis());
        activity.dismissLoading();
        activity.fillOrderData(position, response);
    }
}
