/*
 * Error hook for the delete request that closes the list screen's progress dialog and leaves the
 * list as it was.
 */
package com.eldero.mall.ui.mine.address;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class AddressListDeleteErrorCallback implements RequestManager.ErrorCallback {
    final AddressListActivity activity;

    AddressListDeleteErrorCallback(AddressListActivity addressListActivity) {
        activity = addressListActivity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissProgressDialog();
    }
}
