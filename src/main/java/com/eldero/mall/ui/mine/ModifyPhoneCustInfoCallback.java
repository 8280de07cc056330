/*
 * Checks the customer-info reply. On return code 0 it goes straight on to sendVerifyCode for
 * activity.phone without hiding loading, leaving the indicator for the next request to dismiss. A
 * non-zero code toasts the message and hides loading, and a null parse only hides loading.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.bean.custom.CustInfoDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class ModifyPhoneCustInfoCallback implements RequestManager.StringCallback {
    final ModifyPhoneActivity activity;
    ModifyPhoneCustInfoCallback(ModifyPhoneActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(String response) {
        CustInfoDto dto = JsonParser.fromJson(response, CustInfoDto.class);
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                activity.sendVerifyCode(activity.phone);
            } else {
                activity.showToast(dto.getRtnMsg());
                activity.dismissLoadingCancelable();
            }
        } else {
            activity.dismissLoadingCancelable();
        }
    }
}
