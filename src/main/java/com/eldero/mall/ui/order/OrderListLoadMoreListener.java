/*
 * Sends the list's load-more gesture to OrderListActivity.loadMoreOrders; the refresh gesture is
 * received here but does nothing.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.widget.xlistview.XListView;

/**
 * 加载更多
 */
class OrderListLoadMoreListener implements XListView.LoadMoreListener {
    final OrderListActivity activity;

    OrderListLoadMoreListener(OrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        activity.loadMoreOrders();
    }
}
