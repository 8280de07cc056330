/*
 * On a failed request this hides the activity's loading indicator and does nothing else with the
 * error.
 */
package com.eldero.mall.ui.mine.address;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class AddressEditLoadErrorListener implements RequestManager.ErrorCallback {

    final AddressEditActivity activity;

    AddressEditLoadErrorListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
    }
}
