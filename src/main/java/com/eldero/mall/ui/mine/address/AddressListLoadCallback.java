/*
 * Parses the response into a DTO. Return code 0 calls refreshList, and any other code shows the
 * server message and closes the progress dialog.
 */
package com.eldero.mall.ui.mine.address;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class AddressListLoadCallback implements RequestManager.StringCallback {
    final AddressListActivity activity;

    AddressListLoadCallback(AddressListActivity addressListActivity) {
        activity = addressListActivity;
    }

    @Override
    public void onSuccess(String response) {
        Dto dto = JsonParser.fromJson(response, Dto.class);
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                activity.refreshList();
            } else {
                activity.showMessage(dto.getRtnMsg());
                activity.dismissProgressDialog();
            }
        } else {
            // A response the parser cannot turn into a DTO only closes the progress dialog.
            activity.dismissProgressDialog();
        }
    }
}
