/*
 * Adapts an Rx Action1 into an error handler. call casts its argument to Throwable and logs its
 * type and message under the tag. It then hands the key to activity.onRoomClicked, which
 * LivePlayerActivity treats as a request failure.
 */
package com.solrabex.lvb.ui;

import rx.functions.Action1;

import com.eldero.mall.util.AppConstants;

class LiveBaseRequestErrorCallback implements Action1 {

    final LiveBaseActivity activity;
    final String key;
    final String tag;

    LiveBaseRequestErrorCallback(LiveBaseActivity activity, String tag, String key) {
        this.activity = activity;
        this.tag = tag;
        this.key = key;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(final Throwable throwable) {
        AppConstants.info(tag + "---->" + "error = " + throwable + ":" + throwable.getMessage());
        activity.onRoomClicked(key);
    }
}
