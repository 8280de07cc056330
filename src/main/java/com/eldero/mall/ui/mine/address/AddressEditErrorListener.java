/*
 * Error callback that hides the loading indicator when a request fails, so the spinner does not
 * stay up; the error itself is ignored.
 */
package com.eldero.mall.ui.mine.address;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class AddressEditErrorListener implements RequestManager.ErrorCallback {

    final AddressEditActivity activity;

    AddressEditErrorListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.hideLoading();
    }
}
