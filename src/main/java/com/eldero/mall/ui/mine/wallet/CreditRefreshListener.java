/*
 * Sends the credit list's load-more gesture to MyCrdtActivity.loadMoreCredits. Pull-to-refresh
 * does nothing.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.widget.xlistview.XListView;

class CreditRefreshListener implements XListView.LoadMoreListener {
    final MyCrdtActivity activity;

    CreditRefreshListener(MyCrdtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        activity.loadMoreCredits();
    }
}
