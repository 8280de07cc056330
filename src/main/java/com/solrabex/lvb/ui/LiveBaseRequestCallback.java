/*
 * Adapts an Rx Action1 into a response handler. call casts its argument to String, and a
 * non-String argument throws ClassCastException. It logs the text under the tag, then passes the
 * text and the key to activity.onEventReceived.
 */
package com.solrabex.lvb.ui;

import rx.functions.Action1;

import com.eldero.mall.util.AppConstants;

class LiveBaseRequestCallback implements Action1 {

    final LiveBaseActivity activity;
    final String key;
    final String tag;

    LiveBaseRequestCallback(LiveBaseActivity activity, String tag, String key) {
        this.activity = activity;
        this.tag = tag;
        this.key = key;
    }

    @Override
    public void call(Object o) {
        handleResponse((String) o);
    }

    public void handleResponse(final String response) {
        AppConstants.debug(tag + "---->" + "response = " + response);
        activity.onEventReceived(response, key);
    }
}
