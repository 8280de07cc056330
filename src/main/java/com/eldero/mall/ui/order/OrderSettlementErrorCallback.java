/*
 * On a failed settlement request, only dismisses BaseOrderSettlementActivity's cancelable loading
 * indicator; the error is not shown or otherwise used.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

/**
 *  订单结算错误监听
 */
class OrderSettlementErrorCallback implements RequestManager.ErrorCallback{
    final BaseOrderSettlementActivity activity;

    OrderSettlementErrorCallback(BaseOrderSettlementActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoadingCancelable();
    }
}
