/*
 * Joins the three live list requests and refreshes the screen once all of them have finished.
 * Request listeners set status fields on the fragment (0 pending, 1 success, 2 bad or unparsed
 * reply, 3 network error) and post message 0 here. Nothing happens until no status is 0. All 2
 * shows the empty page and all 3 shows the failure page. Any other mix builds or refreshes the
 * adapter from headerList, adds the headers and sets the load-more state.
 */
package com.solrabex.lvb.ui;

import android.os.Handler;
import android.os.Message;

import com.eldero.mall.util.CommonUtils;
import com.solrabex.lvb.logic.LiveListAdapter;
import com.solrabex.lvb.ui.view.LiveRoomFooterView;

class LiveListMessageHandler implements Handler.Callback {

    final LiveListFragment fragment;

    LiveListMessageHandler(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any status still 0 means a reply is outstanding; the message that reply posts later will
        // finish the work.
        if (fragment.recommendStatus == 0 || fragment.roomListStatus == 0 || fragment.pageStatus == 0) {
            return false;
        }

        fragment.dismissLoading();
        fragment.refreshView.setRefreshing(false);
        // Only a uniform outcome picks a full-page state; a mix such as 1, 2 and 3 still shows
        // whatever data arrived.
        if (fragment.recommendStatus == 2 && fragment.roomListStatus == 2 && fragment.pageStatus == 2) {
            fragment.showWanderOff((String) null);
        } else if (fragment.recommendStatus == 3 && fragment.roomListStatus == 3 && fragment.pageStatus == 3) {
            fragment.showLoadingFailure();
        } else {
            // The first completed load creates the adapter and attaches it to the recycler view;
            // later loads reuse it and only replace the headers and data.
            if (fragment.listAdapter == null) {
                // headerList中的数据需要放置到新created的adapter中
                fragment.listAdapter = new LiveListAdapter(fragment.context, fragment.headerList);
                fragment.listAdapter.setOnLoadMoreListener(new LiveListLoadMoreListener(this));
                fragment.listAdapter.g(2);
                fragment.listAdapter.a(new LiveRoomFooterView());
                // 显示header
                fragment.showBanner();
                fragment.showNotice();
                fragment.showHeader();

                // 设置adapter
                fragment.recyclerView.setAdapter(fragment.listAdapter);
            } else {
                // 清空adapter中的header
                fragment.listAdapter.removeAllHeaderView();
                // 显示header
                fragment.showBanner();
                fragment.showNotice();
                fragment.showHeader();
                // 设置adapter中的数据
                fragment.listAdapter.setNewData(fragment.headerList);
            }
            // the load-more state depends on how many headers and items are shown
            if (CommonUtils.isNotEmpty(fragment.headerList)) {
                // With one header, 2 items call a(true), 4 items end paging with loadMoreEnd, and
                // 5 or more leave load-more open. With two headers, the a(true) cutoff drops to
                // fewer than 2 items.
                if (fragment.listAdapter.getHeaderLayout().getChildCount() == 1) {
                    if (fragment.listAdapter.getData().size() < 3) {
                        fragment.listAdapter.a(true);
                    } else if (fragment.listAdapter.getData().size() < 5) {
                        fragment.listAdapter.loadMoreEnd();
                    }
                } else if (fragment.listAdapter.getHeaderLayout().getChildCount() == 2) {
                    if (fragment.listAdapter.getData().size() < 2) {
                        fragment.listAdapter.a(true);
                    } else if (fragment.listAdapter.getData().size() < 5) {
                        fragment.listAdapter.loadMoreEnd();
                    }
                } else {
                    // With any other header count, paging ends only when fewer than 5 items are
                    // loaded.
                    if (fragment.listAdapter.getData().size() < 5) {
                        fragment.listAdapter.loadMoreEnd();
                    }
                }
            }
        }

        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }
}
