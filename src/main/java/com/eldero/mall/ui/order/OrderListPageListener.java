/*
 * Connects an XListView's paging callbacks to the activity for one fixed page. Load-more calls
 * loadMoreData with that page, while refresh does nothing.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.widget.xlistview.XListView;

class OrderListPageListener implements XListView.LoadMoreListener {
    final OrderListActivity activity;
    final int page;

    OrderListPageListener(OrderListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        activity.loadMoreData(page);
    }
}
