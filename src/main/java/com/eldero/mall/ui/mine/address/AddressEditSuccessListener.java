/*
 * On success this hides the loading indicator and passes the raw response string to the activity's
 * handleAreaResponse.
 */
package com.eldero.mall.ui.mine.address;

import com.eldero.mall.navigation.RequestManager;

class AddressEditSuccessListener implements RequestManager.StringCallback {

    final AddressEditActivity activity;

    AddressEditSuccessListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.hideLoading();
        activity.handleAreaResponse(result);
    }
}
