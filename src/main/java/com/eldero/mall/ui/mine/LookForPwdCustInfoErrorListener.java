/*
 * Error callback for the customer info lookup: it only hides the loading indicator, so the verify
 * step stays on screen with no message.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class LookForPwdCustInfoErrorListener implements RequestManager.ErrorCallback {
    final LookForPwdActivity activity;

    LookForPwdCustInfoErrorListener(LookForPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
    }
}
