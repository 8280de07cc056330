/*
 * Handles pull-to-refresh and load-more for one shop refund tab. A refresh calls refreshList and a
 * load-more calls loadMore, both with the tab position set at construction.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.widget.xlistview.XListView;

class ShopRefundPageLoadListener implements XListView.LoadMoreListener {
    final ShopRefundListActivity activity;
    final int position;

    ShopRefundPageLoadListener(ShopRefundListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onRefresh() {
        this.activity.refreshList(this.position);
    }

    @Override
    public void onLoadMore() {
        // Loads the next page.
        this.activity.loadMore(this.position);
    }
}
