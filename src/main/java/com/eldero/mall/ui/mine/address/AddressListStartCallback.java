/*
 * Start hook that shows the address list's progress dialog as a request begins; the error hooks in
 * this package are what close it.
 */
package com.eldero.mall.ui.mine.address;

import com.eldero.mall.navigation.RequestManager;

class AddressListStartCallback implements RequestManager.StartCallback {
    final AddressListActivity activity;

    AddressListStartCallback(AddressListActivity addressListActivity) {
        activity = addressListActivity;
    }

    @Override
    public void onStart() {
        activity.showProgressDialog();
    }
}
