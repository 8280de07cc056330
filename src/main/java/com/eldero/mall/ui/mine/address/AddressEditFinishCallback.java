/*
 * Start hook for an address-edit request that shows the loading indicator when the request begins.
 */
package com.eldero.mall.ui.mine.address;

import com.eldero.mall.navigation.RequestManager;

class AddressEditFinishCallback implements RequestManager.StartCallback {
    final AddressEditActivity activity;

    AddressEditFinishCallback(AddressEditActivity addressEditActivity) {
        activity = addressEditActivity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
