/*
 * Starts an order repay once the login check reports back. With no customer it opens login. With a
 * customer it builds the repay parameters and posts them to the repay endpoint. The start, success
 * and error listeners each hold this object as their owner, which is how they reach the activity
 * and the chosen bank code.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.bean.custom.CustInfo;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.util.StringUtils;

import java.util.HashMap;

class CheckStandRepayListener implements SessionManager.LoginCallback {

    final CheckStandActivity activity;
    final String bankCode;

    CheckStandRepayListener(CheckStandActivity activity, String bankCode) {
        this.activity = activity;
        this.bankCode = bankCode;
    }

    /**
     * This shows the loading indicator that the success or error listener dismisses later, or that
     * the no-customer branch dismisses.
     */
    @Override
    public void onStart() {
        activity.showLoading();
    }

    @Override
    public void onResult(CustInfo custInfo, boolean refreshed, String message) {
        // A null customer means no session, so loading ends and login opens instead of a request.
        if (custInfo == null) {
            activity.dismissLoading();
            Navigator.openLogin(activity);
        } else {
            // A fresh map each time keeps keys from an earlier attempt from carrying over.
            activity.params = new HashMap<>();
            // The stored customer id is Base64-encoded, so it is decoded before it is sent.
            activity.params.put("custId",
                    StringUtils.decodeBase64(custInfo.getCustId()));
            activity.params.put("orderIds", activity.orderNo);
            activity.params.put("bankCd", bankCode);
            activity.params.put("orderType", activity.orderType);
            activity.cacheManager.postRequestShowError("/order/repay.do", activity.params, true, new CheckStandRepayStartListener(this), new CheckStandRepaySuccessListener(this),new CheckStandRepayErrorListener(this));
        }
    }
}
