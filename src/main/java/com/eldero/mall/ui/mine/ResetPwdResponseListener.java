/*
 * Handles the reset-password response. On return code 0 it logs in with the decoded customer id,
 * the confirmed password and the stored token. Any other code, or a body that fails to parse,
 * hides the loading indicator and shows a message.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.StringUtils;

class ResetPwdResponseListener implements RequestManager.StringCallback {
    final LookForPwdActivity activity;

    ResetPwdResponseListener(LookForPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Dto dto = JsonParser.parse(result, Dto.class);
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                // custInfo must already be set by LookForPwdCustInfoListener. On success the
                // loading indicator is not hidden here; control passes to activity.login.
                String account = StringUtils.decodeBase64(activity.custInfo.getCustId());
                // The password comes from the confirm field with surrounding whitespace trimmed,
                // for example " abc123 " becomes "abc123".
                String password = activity.confirmPwdEdit.getText().toString().trim();
                String token = activity.custInfo.getToken();
                activity.login(account, password, token);
            } else {
                activity.dismissLoading();
                activity.showToast(dto.getRtnMsg());
            }
        } else {
            activity.dismissLoading();
            activity.showToast("找回密码失败");
        }
    }
}
