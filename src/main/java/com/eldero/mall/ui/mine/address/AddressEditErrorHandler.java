/*
 * Behaves the same as AddressEditErrorCallback: on a request error the edit screen's loading
 * indicator is dismissed and nothing else happens.
 */
package com.eldero.mall.ui.mine.address;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class AddressEditErrorHandler implements RequestManager.ErrorCallback {
    final AddressEditActivity activity;

    AddressEditErrorHandler(AddressEditActivity addressEditActivity) {
        activity = addressEditActivity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
    }
}
