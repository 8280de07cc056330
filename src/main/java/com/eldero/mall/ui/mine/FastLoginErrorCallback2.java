/*
 * Error callback for FastLoginActivity requests that only hides the loading indicator; it ignores
 * the VolleyError and shows the user no message.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class FastLoginErrorCallback2 implements RequestManager.ErrorCallback {
    final FastLoginActivity activity;

    FastLoginErrorCallback2(FastLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
    }
}
