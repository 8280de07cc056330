/*
 * Start callback for shop settlement requests whose onStart body is empty, so starting the request
 * changes nothing on screen.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class ShopEmptyCallback implements RequestManager.StartCallback {

    final OrderSettlementForShopActivity activity;

    ShopEmptyCallback(OrderSettlementForShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }
}
