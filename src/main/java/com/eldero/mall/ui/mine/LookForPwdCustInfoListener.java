/*
 * Handles the customer info lookup for password recovery. On return code 0 it swaps the
 * verification layout for the reset-password layout and keeps the returned customer info on the
 * activity. Other codes show the server message, and a body that fails to parse changes nothing.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import com.eldero.mall.bean.custom.CustInfoDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class LookForPwdCustInfoListener implements RequestManager.StringCallback {
    final LookForPwdActivity activity;

    LookForPwdCustInfoListener(LookForPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissLoading();
        CustInfoDto dto = JsonParser.parse(result, CustInfoDto.class);
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                activity.verifyLayout.setVisibility(View.GONE);
                activity.resetPwdLayout.setVisibility(View.VISIBLE);
                // ResetPwdResponseListener later reads custId and token from this value, so it
                // must be set before a reset succeeds.
                activity.custInfo = dto.getCustInfo();
            } else {
                activity.showToast(dto.getRtnMsg());
            }
        }
    }
}
