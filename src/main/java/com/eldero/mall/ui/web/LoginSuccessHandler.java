/*
 * Parses the login response from WebFragment.login and picks the next step. Return code 0 with
 * customer info moves on to WebFragment.addEncryCustomer. An unparsable body or a nonzero code
 * ends loading and shows a toast.
 */
package com.eldero.mall.ui.web;

import com.eldero.mall.R;
import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.bean.custom.CustInfoDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.StringUtils;

class LoginSuccessHandler implements RequestManager.StringCallback {
    final WebFragment fragment;

    LoginSuccessHandler(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String content) {
        CustInfoDto custInfoDto = JsonParser.parseObject(content, CustInfoDto.class);
        if (custInfoDto != null) {
            // Only return code 0 counts as success; any other code shows the server's own message.
            if (custInfoDto.getRtnCode() == 0) {
                final CustInfo custInfo = custInfoDto.getCustInfo();
                if (custInfo != null) {
                    // The customer id arrives Base64-encoded and is decoded here; the real-name
                    // argument is passed as an empty string.
                    fragment.addEncryCustomer(StringUtils.decodeBase64(custInfo
                            .getCustId()), custInfo.getPassword(), "", custInfo
                            .getCustNm(), custInfo.getToken());
                }
            } else {
                fragment.dismissLoading();
                fragment.showToast(custInfoDto.getRtnMsg());
            }
        } else {
            fragment.dismissLoading();
            fragment.showToastResId(R.string.login_fail);
        }
    }
}
