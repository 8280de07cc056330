/*
 * Passes the detail list's load-more events to MyAccmActivity.loadMoreDetail, while refresh events
 * are swallowed, so new rows only arrive by paging.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.widget.xlistview.XListView;

/**
 * 下一页和刷新监听器
 */
class AccmDetailRefreshListener implements XListView.LoadMoreListener {
    final MyAccmActivity activity;

    AccmDetailRefreshListener(MyAccmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        //刷新暂不做处理
    }

    @Override
    public void onLoadMore() {
        activity.loadMoreDetail();
    }
}
