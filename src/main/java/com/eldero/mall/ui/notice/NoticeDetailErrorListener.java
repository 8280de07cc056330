/*
 * Ends the loading indicator on the notice detail screen when its request fails, so the screen
 * never stays stuck behind a spinner.
 */
package com.eldero.mall.ui.notice;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class NoticeDetailErrorListener implements RequestManager.ErrorCallback {

    final NoticeDetialActivity activity;

    NoticeDetailErrorListener(NoticeDetialActivity activity) {
        this.activity = activity;
    }

    /**
     * Callers get no message or retry, because the error object is not read.
     */
    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
    }
}
