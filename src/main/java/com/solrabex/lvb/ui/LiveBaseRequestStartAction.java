/*
 * An Rx Action0 that, each time it is invoked, passes its stored roomId to
 * activity.onRequestFailed; LivePlayerActivity treats that call as a request starting.
 */
package com.solrabex.lvb.ui;

import rx.functions.Action0;

class LiveBaseRequestStartAction implements Action0 {

    final LiveBaseActivity activity;
    final String roomId;

    LiveBaseRequestStartAction(LiveBaseActivity activity, String roomId) {
        this.activity = activity;
        this.roomId = roomId;
    }

    @Override
    public void call() {
        activity.onRequestFailed(roomId);
    }
}
