/*
 * Success hook that closes both the loading indicator and the progress dialog before passing the
 * raw response to the activity's handleResponse.
 */
package com.eldero.mall.ui.mine.address;

import com.eldero.mall.navigation.RequestManager;

class AddressListRemoveCallback implements RequestManager.StringCallback {
    final AddressListActivity activity;

    AddressListRemoveCallback(AddressListActivity addressListActivity) {
        activity = addressListActivity;
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        activity.dismissProgressDialog();
        activity.handleResponse(response);
    }
}
