/*
 * Error callback for the pre-settlement request. It keeps the goods ids, address id, pay type and
 * amount so that, after hiding loading, it can still call goToSettle with the same values when the
 * request fails.
 */
package com.eldero.mall.ui.cart;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

/** 获取购物商品的订单
 */
class CartSettlementErrorListener implements RequestManager.ErrorCallback {
    
    final CartFragment fragment;
    final String goodsIds;
    final String addressId;
    final String payType;
    final double amount;

    CartSettlementErrorListener(CartFragment fragment, String goodsIds, String addressId, String payType, double amount) {
        this.fragment = fragment;
        this.goodsIds = goodsIds;
        this.addressId = addressId;
        this.payType = payType;
        this.amount = amount;
    }
    
    @Override
    public void onError(VolleyError error) {
        fragment.hideLoading();
        // 请求失败时继续结算
        fragment.goToSettle(goodsIds, addressId, payType, amount);
    }
}
