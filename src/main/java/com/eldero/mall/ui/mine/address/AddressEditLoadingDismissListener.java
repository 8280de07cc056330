/*
 * Shows the activity's loading indicator when the request it is registered with starts.
 */
package com.eldero.mall.ui.mine.address;

import com.eldero.mall.navigation.RequestManager;

class AddressEditLoadingDismissListener implements RequestManager.StartCallback {

    final AddressEditActivity activity;

    AddressEditLoadingDismissListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
