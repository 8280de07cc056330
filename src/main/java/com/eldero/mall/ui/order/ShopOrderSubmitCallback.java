/*
 * Handles the reply to order submission. The result screen opens with the raw reply and the chosen
 * pay type before the return code is checked, so it opens even when the reply fails or cannot be
 * parsed. On return code 0, each goods line and then the order summary go to the tracking library,
 * and the settlement activity finishes.
 */
package com.eldero.mall.ui.order;

import android.content.Context;

import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.bean.order.OrderResultDto;
import com.eldero.mall.bean.order.OrderShop;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.StringUtils;
import com.renrovel.apptrack.AppTrack;

import java.util.HashMap;
import java.util.Map;

class ShopOrderSubmitCallback implements RequestManager.StringCallback {

    final OrderSettlementForShopActivity activity;

    ShopOrderSubmitCallback(OrderSettlementForShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        OrderResultDto dto = JsonParser.parse(response, OrderResultDto.class);
        activity.dismissLoading();

        Navigator.openOrderResult((Context) activity, response, activity.payTypeCode, null, null);

        if (dto != null) {
            if (dto.getRtnCode() == 0) {
                if (activity.settlementOrder != null) {
                    // One setSku call per goods line across all shops; for example, two shops with
                    // 2 and 3 goods give 5 calls, each carrying goods id, price, quantity and shop
                    // id as strings.
                    int count = activity.settlementOrder.shops.size();
                    for (int i = 0; i < count; i++) {
                        OrderShop shop = activity.settlementOrder.shops.get(i);
                        int goodsCount = shop.getGoodsList().size();
                        for (int j = 0; j < goodsCount; j++) {
                            OrderGoods goods = shop.getGoodsList().get(j);
                            Map<String, String> orderSkuMap = new HashMap<>();
                            orderSkuMap.put("sp_pid", "" + goods.getGoodsId());
                            orderSkuMap.put("sp_price", "" + goods.getHaoPrc());
                            orderSkuMap.put("sp_quantity", "" + goods.getQty());
                            orderSkuMap.put("sp_stoid", "" + shop.getShopId());
                            AppTrack.setSku(orderSkuMap);
                        }
                    }
                    Map<String, String> orderSumMap = new HashMap<>();
                    // The reply carries the order ids Base64-encoded, and they are decoded before
                    // reporting.
                    orderSumMap.put("orderid", StringUtils.decodeBase64(dto.getOrderIds()));
                    orderSumMap.put("ordertotal", (dto.getTotalAmt()));
                    AppTrack.setOrder(orderSumMap);
                    AppTrack.countView("订单成功");
                }

                // Finishes on return code 0 even when settlementOrder is null and nothing was
                // tracked.
                activity.finish();
            }
        }
    }
}
