/*
 * Handles the third-party login check for MineFragment. On return code 0 it passes the
 * Base64-encoded phone, the code unchanged, the platform "qq" and the openId to addEncryptedCust.
 * Any other code hides loading and shows the server message.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.StringUtils;

/**
 * 第三方登录请求回调
 */
class ThirdPartyLoginResponseListener implements RequestManager.StringCallback {
    final MineFragment fragment;
    final String phone;
    final String code;
    final String openId;

    ThirdPartyLoginResponseListener(MineFragment fragment, String phone, String code, String openId) {
        this.fragment = fragment;
        this.phone = phone;
        this.code = code;
        this.openId = openId;
    }

    @Override
    public void onSuccess(String result) {
        // The loading indicator is hidden here only for a non-zero code; a body that fails to
        // parse changes nothing on screen.
        Dto dto = JsonParser.parse(result, Dto.class);
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                String encodeLoginAccount = StringUtils.encodeBase64(phone);
                String encodeIdentifyCode = code;
                fragment.addEncryptedCust(encodeLoginAccount, encodeIdentifyCode, "qq", openId);
            } else {
                fragment.dismissLoading();
                fragment.showToast(dto.getRtnMsg());
            }
        }
    }
}
