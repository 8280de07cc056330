/*
 * Handles the first submit response. On return code 0 it calls activity.submitRegister with the
 * Base64-decoded customer id, the trimmed password and the custInfo token. Otherwise it hides
 * loading and toasts the server message, or regist_fail when parsing gives null.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.R;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.StringUtils;

class RegisterSubmitHandler implements RequestManager.StringCallback {
    final RegisterActivity activity;

    RegisterSubmitHandler(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void onSuccess(String s) {
        // Loading is not hidden on the success path, which goes on into submitRegister; each
        // failure branch hides it itself.
        Dto dto = JsonParser.fromJson(s, Dto.class);
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                // activity.custInfo must already be set by RegisterCustInfoHandler, or this line
                // throws NullPointerException.
                activity.submitRegister(StringUtils.decodeBase64(activity.custInfo.getCustId()), activity.passwordEditText.getText().toString().trim(), activity.custInfo.getToken());
            } else {
                activity.hideLoading();
                activity.showToast(dto.getRtnMsg());
            }
        } else {
            activity.hideLoading();
            activity.showToast(R.string.regist_fail);
        }
    }
}
