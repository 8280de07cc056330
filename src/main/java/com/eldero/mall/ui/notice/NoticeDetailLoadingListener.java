/*
 * Shows the loading indicator on the notice detail screen at the moment its request starts.
 */
package com.eldero.mall.ui.notice;

import com.eldero.mall.navigation.RequestManager;

class NoticeDetailLoadingListener implements RequestManager.StartCallback {

    final NoticeDetialActivity activity;

    NoticeDetailLoadingListener(NoticeDetialActivity activity){
        this.activity = activity;
    }

    /**
     * It is paired with the error and response listeners, which each dismiss the same indicator.
     */
    @Override
    public void onStart() {
        activity.showLoading();
    }
}
