/*
 * Error hook for an address-edit request; any network error only hides the loading indicator and
 * shows no message to the user.
 */
package com.eldero.mall.ui.mine.address;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class AddressEditErrorCallback implements RequestManager.ErrorCallback {
    final AddressEditActivity activity;

    AddressEditErrorCallback(AddressEditActivity addressEditActivity) {
        activity = addressEditActivity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
    }
}
