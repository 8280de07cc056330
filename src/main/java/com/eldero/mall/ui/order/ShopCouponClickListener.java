/*
 * Click handler for one shop's coupon row. It opens the coupon list with that shop's name, coupons
 * and id, the row position, and the coupon id already chosen for the shop.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.order.OrderShop;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ShopCouponClickListener implements View.OnClickListener {
    final int position;
    final OrderShop shop;
    final OrderSettlementForShopActivity activity;

    ShopCouponClickListener(OrderSettlementForShopActivity activity, OrderShop shop, int position) {
        this.activity = activity;
        this.shop = shop;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A shop with no entry in couponIds passes -1 as the chosen coupon.
        Navigator.openCouponList(activity, shop.getShopNm(), shop.getCoupons(), shop.getShopId(), position, activity.couponIds.get(shop.getShopId()) == null ? -1 : activity.couponIds.get(shop.getShopId()), false, 100);
        NBSEventTraceEngine.onClickEventExit();
    }
}
