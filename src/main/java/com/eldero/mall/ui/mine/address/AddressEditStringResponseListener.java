/*
 * Hides loading when the request succeeds, then passes the raw response text to the activity's
 * handleStringResponse.
 */
package com.eldero.mall.ui.mine.address;

import com.eldero.mall.navigation.RequestManager;

class AddressEditStringResponseListener implements RequestManager.StringCallback {

    final AddressEditActivity activity;

    AddressEditStringResponseListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.hideLoading();
        activity.handleStringResponse(result);
    }
}
