/*
 * Passes MyPcardActivity's load-more events to loadMorePcard, while pull-to-refresh is received
 * and deliberately left without effect.
 */
package com.eldero.mall.ui.mine.wallet;

import com.eldero.mall.widget.xlistview.XListView;

/**
 * 下一页和刷新监听器
 */
class PcardListListener implements XListView.LoadMoreListener {
    final MyPcardActivity activity;

    PcardListListener(MyPcardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

        //刷新暂不做处理
    }

    @Override
    public void onLoadMore() {
        activity.loadMorePcard();
    }
}
