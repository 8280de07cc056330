/*
 * Handles the customer-info response. On return code 0 it swaps sendCodeLayout for custInfoLayout
 * and stores the returned info in activity.custInfo, which RegisterSubmitHandler later reads.
 * Other codes toast the server message, and a null parse does nothing after loading is hidden.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import com.eldero.mall.bean.custom.CustInfoDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class RegisterCustInfoHandler implements RequestManager.StringCallback {
    final RegisterActivity activity;

    RegisterCustInfoHandler(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void onSuccess(String s) {
        activity.hideLoading();
        CustInfoDto custinfodto = JsonParser.fromJson(s, CustInfoDto.class);
        if (custinfodto != null) {
            if (custinfodto.getRtnCode() == 0) {
                activity.sendCodeLayout.setVisibility(View.GONE);
                activity.custInfoLayout.setVisibility(View.VISIBLE);
                activity.custInfo = custinfodto.getCustInfo();
            } else {
                activity.showToast(custinfodto.getRtnMsg());
            }
        }
    }
}
