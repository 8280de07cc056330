/*
 * Start hook for an address-list request whose onStart does nothing, so no dialog appears when the
 * request starts.
 */
package com.eldero.mall.ui.mine.address;

import com.eldero.mall.navigation.RequestManager;

class AddressListEmptyCallback implements RequestManager.StartCallback {
    final AddressListActivity activity;

    AddressListEmptyCallback(AddressListActivity addressListActivity) {
        activity = addressListActivity;
    }

    @Override
    public void onStart() {
    }
}
