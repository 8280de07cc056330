/*
 * Handles the server reply to a fast-login request from FastLoginActivity. It hides loading and
 * parses the body as a Dto. On return code 0 it stores the customer id, password and token in
 * SessionManager, and saves toastMsg through CommonUtils.saveLoginToken when that is non-empty. It
 * then returns RESULT_OK to the caller, or, if the launching intent carried an "extra" bundle,
 * passes that bundle and the customer id on to OrderSettlementForSelfActivity. Any other code
 * shows the server message as a toast.
 */
package com.eldero.mall.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.ui.order.OrderSettlementForSelfActivity;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;

class FastLoginResponseCallback implements RequestManager.StringCallback {
    final String custId;
    final String password;
    final String token;
    final String toastMsg;
    final FastLoginActivity activity;

    FastLoginResponseCallback(FastLoginActivity activity, String custId, String password, String token, String toastMsg) {
        this.activity = activity;
        this.custId = custId;
        this.password = password;
        this.token = token;
        this.toastMsg = toastMsg;
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissLoading();
        // If parsing yields null, nothing more happens: loading is already hidden, and no toast or
        // result follows.
        Dto dto = JsonParser.fromJson(response, Dto.class);
        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                SessionManager.getInstance().saveLoginInfo(activity.context, custId, password, token);
                if (!StringUtils2.isEmpty(toastMsg)) {
                    CommonUtils.saveLoginToken(activity, toastMsg);
                }
                Bundle bundle = activity.getIntent().getBundleExtra("extra");
                if (bundle == null) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, OrderSettlementForSelfActivity.class);
                    intent.putExtra("cust_id", custId);
                    intent.putExtra("extra", bundle);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else {
                activity.showToast(dto.getRtnMsg());
            }
        }
    }
}
