/*
 * Start callback for the submit request that does nothing; loading was already shown in
 * AddressSubmitCustInfoCallback.onStart.
 */
package com.eldero.mall.ui.mine.address;

import com.eldero.mall.navigation.RequestManager;

class AddressSubmitEmptyCallback implements RequestManager.StartCallback {

    final AddressSubmitCustInfoCallback submit;

    AddressSubmitEmptyCallback(AddressSubmitCustInfoCallback submit) {
        this.submit = submit;
    }

    @Override
    public void onStart() {

    }
}
