/*
 * Error callback for a QqBindActivity request: on any VolleyError it only hides the loading
 * indicator and shows no message.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class QqBindErrorHandler2 implements RequestManager.ErrorCallback {
    final QqBindActivity activity;

    QqBindErrorHandler2(QqBindActivity qqbindactivity) {
        activity = qqbindactivity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
    }
}
