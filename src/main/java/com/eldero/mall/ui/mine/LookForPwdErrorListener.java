/*
 * Error callback for LookForPwdActivity that only hides the loading indicator and shows no message
 * to the user.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class LookForPwdErrorListener implements RequestManager.ErrorCallback {
    final LookForPwdActivity activity;

    LookForPwdErrorListener(LookForPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
    }
}
