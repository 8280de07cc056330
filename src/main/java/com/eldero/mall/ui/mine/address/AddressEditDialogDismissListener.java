/*
 * Start callback that shows the activity's loading indicator as soon as the request it is attached
 * to begins.
 */
package com.eldero.mall.ui.mine.address;

import com.eldero.mall.navigation.RequestManager;

class AddressEditDialogDismissListener implements RequestManager.StartCallback {

    final AddressEditActivity activity;

    AddressEditDialogDismissListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showLoading();
    }
}
