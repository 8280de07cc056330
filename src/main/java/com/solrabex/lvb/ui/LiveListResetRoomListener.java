/*
 * When the room request starts, sets roomListStatus to 0 so the message handler waits for its
 * reply.
 */
package com.solrabex.lvb.ui;

import com.eldero.mall.navigation.RequestManager;

class LiveListResetRoomListener implements RequestManager.StartCallback {

    final LiveListFragment fragment;

    LiveListResetRoomListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.roomListStatus = 0;
    }

}
