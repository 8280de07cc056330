/*
 * Start hook for an address-edit request; it shows the activity's loading indicator when the
 * request begins.
 */
package com.eldero.mall.ui.mine.address;

import com.eldero.mall.navigation.RequestManager;

class AddressEditStartCallback implements RequestManager.StartCallback {
    final AddressEditActivity activity;

    AddressEditStartCallback(AddressEditActivity addressEditActivity) {
        activity = addressEditActivity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
