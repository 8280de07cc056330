/*
 * Handles the code-verification reply. After loading is hidden, return code 0 hides secondLayout
 * and shows lastLayout. Other codes toast the server message and stay on the current layout, and a
 * null parse does nothing more.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class ModifyPhoneVerifyCallback implements RequestManager.StringCallback {
    final ModifyPhoneActivity activity;
    ModifyPhoneVerifyCallback(ModifyPhoneActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(String response) {
        activity.dismissLoadingCancelable();
        Dto dto = JsonParser.fromJson(response, Dto.class);
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                activity.secondLayout.setVisibility(View.GONE);
                activity.lastLayout.setVisibility(View.VISIBLE);
            } else {
                activity.showToast(dto.getRtnMsg());
            }
        }
    }
}
