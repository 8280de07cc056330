/*
 * Ends the check stand loading indicator when the repay request fails.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class CheckStandRepayErrorListener implements RequestManager.ErrorCallback {

    final CheckStandRepayListener owner;

    CheckStandRepayErrorListener(CheckStandRepayListener owner){
        this.owner = owner;
    }

    /**
     * The owner link gives this listener access to the activity that started the repay.
     */
    @Override
    public void onError(VolleyError error) {
        owner.activity.dismissLoading();
    }
}
