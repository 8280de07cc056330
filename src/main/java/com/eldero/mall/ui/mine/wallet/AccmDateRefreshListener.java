/*
 * Passes the date list's load-more events to MyAccmActivity.loadMoreDate, while pull-to-refresh is
 * accepted and ignored, so the list only grows by paging.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.widget.xlistview.XListView;

/**
 * 下一页和刷新监听器
 */
class AccmDateRefreshListener implements XListView.LoadMoreListener {
    final MyAccmActivity activity;

    AccmDateRefreshListener(MyAccmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        //刷新暂不做处理
    }

    @Override
    public void onLoadMore() {
        activity.loadMoreDate();
    }
}
