/*
 * Error hook that clears both the loading indicator and the progress dialog before showing the
 * network error state, so neither stays on screen over it.
 */
package com.eldero.mall.ui.mine.address;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class AddressListFailCallback implements RequestManager.ErrorCallback {
    final AddressListActivity activity;

    AddressListFailCallback(AddressListActivity addressListActivity) {
        activity = addressListActivity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        activity.dismissProgressDialog();
        activity.showNetError();
    }
}
