/*
 * Start hook that shows the list screen's progress dialog when a request begins, the same action
 * as AddressListStartCallback.
 */
package com.eldero.mall.ui.mine.address;

import com.eldero.mall.navigation.RequestManager;

class AddressListRetryCallback implements RequestManager.StartCallback {
    final AddressListActivity activity;

    AddressListRetryCallback(AddressListActivity addressListActivity) {
        activity = addressListActivity;
    }

    @Override
    public void onStart() {
        activity.showProgressDialog();
    }
}
