/*
 * When the page-data request starts, resets pageStatus to 0 so the message handler waits for its
 * new result.
 */
package com.solrabex.lvb.ui;

import com.eldero.mall.navigation.RequestManager;

class LiveListResetNoticeListener implements RequestManager.StartCallback {

    final LiveListFragment fragment;

    LiveListResetNoticeListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.pageStatus = 0;
    }

}
