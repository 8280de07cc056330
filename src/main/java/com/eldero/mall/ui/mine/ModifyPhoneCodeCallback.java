/*
 * Handles the reply that moves ModifyPhoneActivity from its password step to its new-phone step.
 * Loading is hidden first in every case. On return code 0 it hides the password input and next
 * button, shows the phone input and get-code button, and switches tips to the second-step text.
 * Any other code toasts the server message.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.bean.custom.CustInfoDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class ModifyPhoneCodeCallback implements RequestManager.StringCallback {
    final ModifyPhoneActivity activity;
    ModifyPhoneCodeCallback(ModifyPhoneActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(String response) {
        activity.dismissLoadingCancelable();
        CustInfoDto dto = JsonParser.fromJson(response, CustInfoDto.class);
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                activity.pwdInput.setVisibility(View.GONE);
                activity.nextBtn.setVisibility(View.GONE);
                activity.phoneInput.setVisibility(View.VISIBLE);
                activity.getCodeBtn.setVisibility(View.VISIBLE);
                activity.tips.setText(R.string.modify_binding_phone_tips_2);
            } else {
                activity.showToast(dto.getRtnMsg());
            }
        }
    }
}
