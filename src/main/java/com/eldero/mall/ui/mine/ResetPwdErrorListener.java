/*
 * Error callback for the reset request: it hides the loading indicator, then shows a fixed
 * password-recovery failure toast.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class ResetPwdErrorListener implements RequestManager.ErrorCallback {
    final LookForPwdActivity activity;

    ResetPwdErrorListener(LookForPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        activity.showToast("找回密码失败");
    }
}
