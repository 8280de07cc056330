/*
 * Handles the customer-info response in the fast login flow. It parses the response into
 * CustInfoDto and, on return code 0, hands the returned credentials to the activity's
 * loginWithToken.
 */
package com.eldero.mall.ui.mine;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.bean.custom.CustInfoDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.StringUtils;

class CustInfoCallback implements RequestManager.StringCallback {
    final FastLoginActivity activity;

    CustInfoCallback(FastLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        CustInfoDto custInfoDto = JsonParser.parse(response, CustInfoDto.class);
        if (custInfoDto != null) {
            if (custInfoDto.getRtnCode()
                    == 0) {
                CustInfo custInfo = custInfoDto.getCustInfo();
                if (custInfo != null) {
                    // The customer id arrives Base64 encoded and is decoded before the call, while
                    // the password and token are passed on as received.
                    activity.loginWithToken(
                            StringUtils.decodeBase64(custInfo.getCustId()),
                            custInfo.getPassword(),
                            custInfo.getToken());
                }
            } else {
                // A nonzero return code shows the server's message and hides the loading
                // indicator.
                activity.showToast(custInfoDto.getRtnMsg());
                activity.hideLoading();
            }
        } else {
            // A response that cannot be parsed only hides the indicator, with no message.
            activity.hideLoading();
        }
    }
}
