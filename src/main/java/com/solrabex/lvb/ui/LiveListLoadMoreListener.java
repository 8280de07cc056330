/*
 * Forwards the adapter's load-more request to the live list fragment, which it reaches through the
 * message handler that created this listener.
 */
package com.solrabex.lvb.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;

class LiveListLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final LiveListMessageHandler owner;

    LiveListLoadMoreListener(LiveListMessageHandler handler) {
        this.owner = handler;
    }

    @Override
    public void onLoadMoreRequested() {
        owner.fragment.loadMoreRooms();
    }
}
