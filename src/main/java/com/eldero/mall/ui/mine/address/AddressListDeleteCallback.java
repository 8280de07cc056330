/*
 * Handles the delete request's response. A parsed DTO with return code 0 triggers refreshList,
 * while a nonzero code shows the server message and closes the progress dialog.
 */
package com.eldero.mall.ui.mine.address;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class AddressListDeleteCallback implements RequestManager.StringCallback {
    final AddressListActivity activity;

    AddressListDeleteCallback(AddressListActivity addressListActivity) {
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
            // A response that cannot be parsed only closes the progress dialog and shows no
            // message.
            activity.dismissProgressDialog();
        }
    }
}
