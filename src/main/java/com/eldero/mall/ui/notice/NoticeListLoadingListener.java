/*
 * Shows the full loading indicator only when the notice list requests its first page.
 */
package com.eldero.mall.ui.notice;

import com.eldero.mall.navigation.RequestManager;

class NoticeListLoadingListener implements RequestManager.StartCallback {

    final NoticeListActivity activity;

    NoticeListLoadingListener(NoticeListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onStart() {
        // Later pages rely on the pull view's own spinner instead, which matches the page check in
        // the error and response listeners.
        if (activity.currentPage == 1) {
            activity.showLoading();
        }
    }
}
