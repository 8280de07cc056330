/*
 * When the submit request fails this hides the loading indicator shown by the submit callback; the
 * error is not otherwise handled.
 */
package com.eldero.mall.ui.mine.address;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class AddressSubmitErrorListener implements RequestManager.ErrorCallback {

    final AddressSubmitCustInfoCallback submit;

    AddressSubmitErrorListener(AddressSubmitCustInfoCallback submit) {
        this.submit = submit;
    }

    @Override
    public void onError(VolleyError error) {
        submit.activity.hideLoading();
    }
}
