/*
 * Handles pull-to-refresh and load-more for one tab's XListView on the self-refund list. A refresh
 * calls refreshList and a load-more calls loadMore, both with the tab position fixed at
 * construction.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.widget.xlistview.XListView;

class SelfRefundPageListener implements XListView.LoadMoreListener {
    final SelfRefundListActivity activity;
    final int position;

    SelfRefundPageListener(SelfRefundListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onRefresh() {
        activity.refreshList(position);
    }

    @Override
    public void onLoadMore() {
        // Loads the next page for this position.
        activity.loadMore(position);
    }
}
