/*
 * When its request starts, resets recommendStatus to 0, which holds back the message handler until
 * that request reports a result.
 */
package com.solrabex.lvb.ui;

import com.eldero.mall.navigation.RequestManager;

class LiveListResetRefreshListener implements RequestManager.StartCallback {

    final LiveListFragment fragment;

    LiveListResetRefreshListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.recommendStatus = 0;
    }

}
