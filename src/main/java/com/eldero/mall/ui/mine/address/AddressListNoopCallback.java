/*
 * Start hook for an address-list request whose onStart takes no action, leaving the screen
 * unchanged as the request begins.
 */
package com.eldero.mall.ui.mine.address;

import com.eldero.mall.navigation.RequestManager;

class AddressListNoopCallback implements RequestManager.StartCallback {
    final AddressListActivity activity;

    AddressListNoopCallback(AddressListActivity addressListActivity) {
        activity = addressListActivity;
    }

    @Override
    public void onStart() {
    }
}
