/*
 * Failure handler for a ModifyPhoneActivity request: hides the cancelable loading indicator and
 * leaves the current step's views unchanged, with no message shown.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class ModifyPhoneCodeErrorListener implements RequestManager.ErrorCallback {
    final ModifyPhoneActivity activity;
    ModifyPhoneCodeErrorListener(ModifyPhoneActivity activity){
        this.activity = activity;
    }
    @Override
    public void onError(VolleyError error) {
        activity.dismissLoadingCancelable();
    }
}
