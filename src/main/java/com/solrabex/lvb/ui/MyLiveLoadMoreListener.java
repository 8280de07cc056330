/*
 * Hands the adapter's load-more request straight to MyLiveActivity.loadMore, keeping no state of
 * its own.
 */
package com.solrabex.lvb.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

class MyLiveLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final MyLiveActivity activity;

    MyLiveLoadMoreListener(MyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.loadMore();
    }
}
