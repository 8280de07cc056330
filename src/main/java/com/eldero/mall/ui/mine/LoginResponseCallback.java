/*
 * Handles the login response text by parsing it into a customer-info DTO, then either reports
 * failure or passes the decoded customer data to the activity's success handler.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.R;
import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.bean.custom.CustInfoDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.StringUtils;

class LoginResponseCallback implements RequestManager.StringCallback {
    final LoginActivity activity;

    LoginResponseCallback(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onSuccess(String response) {
        CustInfoDto custInfoDto = JsonParser.fromJson(response, CustInfoDto.class);
        // A null result from the parser counts as a failed login, so loading is hidden and the
        // fixed failure toast is shown.
        if (custInfoDto == null) {
            activity.dismissLoading();
            activity.showToast(R.string.login_fail);//登录失败
            return;
        }

        // Return code 0 marks success, and any other code shows the server's own message instead.
        if (custInfoDto.getRtnCode() == 0) {
            CustInfo custInfo = custInfoDto.getCustInfo();
            if (custInfo == null) {
                return;
            }
            // The customer id arrives Base64-encoded and is decoded before use, and the third
            // argument is passed as an empty string.
            activity.onLoginSuccess(StringUtils.decodeBase64(custInfo.getCustId()),
                    custInfo.getPassword(),
                    "",
                    custInfo.getCustNm(),
                    custInfo.getToken());
        } else {
            activity.dismissLoading();
            activity.showMessage(custInfoDto.getRtnMsg());//消息提示
        }
    }
}
