/*
 * Error callback for the registration submit request: on any VolleyError it hides loading and
 * shows the regist_fail string toast.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.R;
import com.eldero.mall.navigation.RequestManager;

class RegisterSubmitErrorHandler implements RequestManager.ErrorCallback {
    final RegisterActivity activity;

    RegisterSubmitErrorHandler(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
        activity.showToast(R.string.regist_fail);
    }
}
