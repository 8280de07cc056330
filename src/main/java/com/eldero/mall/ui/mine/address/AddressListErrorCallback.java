/*
 * Error hook for an address-list request that only closes the progress dialog; no error view or
 * message is shown.
 */
package com.eldero.mall.ui.mine.address;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class AddressListErrorCallback implements RequestManager.ErrorCallback {
    final AddressListActivity activity;

    AddressListErrorCallback(AddressListActivity addressListActivity) {
        activity = addressListActivity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissProgressDialog();
    }
}
