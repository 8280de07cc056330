/*
 * When code verification fails with a VolleyError, only the cancelable loading indicator is
 * dismissed, and secondLayout stays on screen.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class ModifyPhoneVerifyErrorListener implements RequestManager.ErrorCallback {
    final ModifyPhoneActivity activity;
    ModifyPhoneVerifyErrorListener(ModifyPhoneActivity activity){
        this.activity = activity;
    }
    @Override
    public void onError(VolleyError error) {
        activity.dismissLoadingCancelable();
    }
}
