/*
 * Error callback for the customer-info request: on any VolleyError it only hides the loading
 * indicator, with no toast.
 */
package com.eldero.mall.ui.mine;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class RegisterCustInfoErrorHandler implements RequestManager.ErrorCallback {
    final RegisterActivity activity;

    RegisterCustInfoErrorHandler(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
    }
}
