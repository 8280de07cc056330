/*
 * When a nickname request fails, only hides the cancelable loading indicator; no toast is shown
 * and the activity is not finished.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class ModifyNickNameErrorListener implements RequestManager.ErrorCallback {
    final ModifyNickNameActivity activity;

    ModifyNickNameErrorListener(ModifyNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoadingCancelable();
    }
}
