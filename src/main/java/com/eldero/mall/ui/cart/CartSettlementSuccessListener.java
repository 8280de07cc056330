/*
 * Decides whether settlement goes ahead after the pre-settlement check returns. Loading is hidden,
 * the response is parsed as a SettlementOrder, and goToSettle receives the goods ids, address id,
 * pay type and amount kept from construction.
 */
package com.eldero.mall.ui.cart;

import com.eldero.mall.bean.order.SettlementOrder;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

/**
 * 获取购物商品的订单
 */
class CartSettlementSuccessListener implements RequestManager.StringCallback {
    
    final CartFragment fragment;
    final String goodsIds;
    final String addressId;
    final String payType;
    final double amount;

    CartSettlementSuccessListener(CartFragment fragment, String goodsIds, String addressId, String payType, double amount) {
        this.fragment = fragment;
        this.goodsIds = goodsIds;
        this.addressId = addressId;
        this.payType = payType;
        this.amount = amount;
    }
    
    @Override
    public void onSuccess(String response) {
        fragment.hideLoading();

        SettlementOrder order = JsonParser.fromJson(response, SettlementOrder.class);
        // 仅返回码为-6时提示，其余情况（包括解析失败）继续结算
        if (order != null) {
            // Example: code -6 shows the server message and stops; codes 0 or -1, or a null parse,
            // all go on to goToSettle.
            if (order.getRtnCode() == -6) {
                fragment.showToast(order.getRtnMsg());
            } else {
                fragment.goToSettle(goodsIds, addressId, payType, amount);
            }
        } else {
            fragment.goToSettle(goodsIds, addressId, payType, amount);
        }
    }
}
