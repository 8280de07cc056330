/*
 * Success callback that carries a value fixed when the request was made; it hides loading and
 * hands the response plus that value to handleSaveResponse.
 */
package com.eldero.mall.ui.mine.address;

import com.eldero.mall.navigation.RequestManager;

class AddressEditSaveSuccessListener implements RequestManager.StringCallback {

    final AddressEditActivity activity;
    final String value;

    AddressEditSaveSuccessListener(AddressEditActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onSuccess(String result) {
        activity.hideLoading();
        activity.handleSaveResponse(result, value);
    }
}
