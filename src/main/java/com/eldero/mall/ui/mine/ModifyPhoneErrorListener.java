/*
 * Failure handler for a ModifyPhoneActivity request that only dismisses the cancelable loading
 * indicator; it shows no toast and leaves the views as they were.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class ModifyPhoneErrorListener implements RequestManager.ErrorCallback {
    final ModifyPhoneActivity activity;
    ModifyPhoneErrorListener(ModifyPhoneActivity activity){
        this.activity = activity;
    }
    @Override
    public void onError(VolleyError error) {
        activity.dismissLoadingCancelable();
    }
}
