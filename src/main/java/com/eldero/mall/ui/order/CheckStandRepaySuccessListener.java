/*
 * Handles a successful repay response by ending loading and opening the order result screen with
 * the raw response and the chosen bank code.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.RequestManager;

class CheckStandRepaySuccessListener implements RequestManager.StringCallback {

    final CheckStandRepayListener owner;

    CheckStandRepaySuccessListener(CheckStandRepayListener owner){
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        owner.activity.dismissLoading();
        // The response is handed over unparsed, so the result screen must read it, and its last
        // two arguments are left null.
        Navigator.openOrderResult(
                owner.activity,
                response,
                owner.bankCode,
                null, null);
    }
}
