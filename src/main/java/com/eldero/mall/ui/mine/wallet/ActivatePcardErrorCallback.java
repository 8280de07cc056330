/*
 * On a failed activation request, only hides ActivatePcardActivity's loading dialog. No error
 * message is shown and no fields are changed.
 */
package com.eldero.mall.ui.mine.wallet;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class ActivatePcardErrorCallback implements RequestManager.ErrorCallback {
    final ActivatePcardActivity activity;

    ActivatePcardErrorCallback(ActivatePcardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError volleyError) {
        activity.hideLoading();
    }
}
