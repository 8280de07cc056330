/*
 * Runs the next notice page load when the user pulls the list in either direction, using the
 * activity's page counters.
 */
package com.eldero.mall.ui.notice;

import com.eldero.mall.pull.PullToRefreshBase;

class NoticeListPullListener implements PullToRefreshBase.OnRefreshListener {

    final NoticeListActivity activity;

    NoticeListPullListener(NoticeListActivity activity){
        this.activity = activity;
    }

    // Both pull directions load the next page while pages remain
    @Override
    public void onRefresh(int direction) {
        if(1 == direction){
            // The currentPage != 1 test keeps a pull from repeating the first-page load, and
            // currentPage <= totalPages stops loading once the last page is in.
            if(activity.currentPage != 1 && activity.currentPage <= activity.totalPages){
                activity.loadNotices(activity.noticeType);
            }
        }else if(2 == direction){
            if(activity.currentPage != 1 && activity.currentPage <= activity.totalPages){
                activity.loadNotices(activity.noticeType);
            }else{
                // Here there is nothing to load, so the spinner is closed by hand, because no
                // request will close it.
                activity.pullListView.onRefreshComplete();
            }
        }
    }
}
