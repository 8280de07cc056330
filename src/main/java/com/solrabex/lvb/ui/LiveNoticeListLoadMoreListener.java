/*
 * Load-more listener registered by LiveNoticeListResponseCallback; its a() calls loadMore() on the
 * LiveNoticeListActivity held by that parent callback.
 */
package com.solrabex.lvb.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

 class LiveNoticeListLoadMoreListener implements BaseQuickAdapter.a_2{
    final LiveNoticeListResponseCallback parent;

    LiveNoticeListLoadMoreListener(LiveNoticeListResponseCallback parent) {
        this.parent = parent;
    }

    @Override
    public void a() {
        parent.activity.loadMore();
    }
}
