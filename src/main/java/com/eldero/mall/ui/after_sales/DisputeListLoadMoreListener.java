/*
 * Connects one dispute list page's pull gestures to the activity. Pull-to-refresh reloads the page
 * through loadList, and pull-up requests the next batch through loadMoreList, both keyed by the
 * stored page index.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.widget.xlistview.XListView;

class DisputeListLoadMoreListener implements XListView.LoadMoreListener {
    final DisputeListActivity activity;
    final int position;

    DisputeListLoadMoreListener(DisputeListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onRefresh() {
        activity.loadList(position);
    }

    @Override
    public void onLoadMore() {
        activity.loadMoreList(position);
    }
}
