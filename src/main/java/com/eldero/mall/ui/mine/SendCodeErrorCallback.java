/*
 * Error callback for the verification-code request in FastLoginActivity. It only hides the loading
 * indicator, so no tip appears and no countdown starts.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class SendCodeErrorCallback implements RequestManager.ErrorCallback {
    final FastLoginActivity activity;

    SendCodeErrorCallback(FastLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
    }
}
