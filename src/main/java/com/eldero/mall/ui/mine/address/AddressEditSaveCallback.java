/*
 * Success hook that hides loading, then passes the response and the string captured at
 * construction to the activity's handleResponse.
 */
package com.eldero.mall.ui.mine.address;

import com.eldero.mall.navigation.RequestManager;

class AddressEditSaveCallback implements RequestManager.StringCallback {
    final AddressEditActivity activity;
    final String pendingValue;

    AddressEditSaveCallback(AddressEditActivity addressEditActivity, String str) {
        activity = addressEditActivity;
        pendingValue = str;
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        activity.handleResponse(response, pendingValue);
    }
}
