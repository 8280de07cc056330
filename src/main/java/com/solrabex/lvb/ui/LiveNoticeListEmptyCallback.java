/*
 * Start callback whose onStart is empty, so a request using it changes nothing on screen when it
 * begins.
 */
package com.solrabex.lvb.ui;

import com.eldero.mall.navigation.RequestManager;

class LiveNoticeListEmptyCallback implements RequestManager.StartCallback {
    final LiveNoticeListActivity activity;

    LiveNoticeListEmptyCallback(LiveNoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }
}
