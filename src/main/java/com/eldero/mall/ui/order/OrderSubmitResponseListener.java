/*
 * Handles the order submission response by opening the order result screen with the raw response;
 * on success it also reports each ordered item and the order totals to the tracking library and
 * then closes the settlement screen.
 */
package com.eldero.mall.ui.order;

import android.content.Context;

import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.bean.order.OrderResultDto;
import com.eldero.mall.bean.order.OrderShop;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.util.StringUtils;
import com.renrovel.apptrack.AppTrack;

import java.util.HashMap;
import java.util.Map;

class OrderSubmitResponseListener implements RequestManager.StringCallback {

	final OrderSettlementForSelfActivity activity;

	OrderSubmitResponseListener(OrderSettlementForSelfActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(String response) {
		OrderResultDto dto = JsonParser.parseObject(response, OrderResultDto.class);

		// The result screen opens with the raw response even when parsing gives null or the return
		// code is nonzero; only tracking and finishing depend on success.
		activity.dismissLoading();
		Navigator.openOrderResult((Context) activity, response, activity.payTypeCode, null, null);
		if (dto != null && dto.getRtnCode() == 0) {

			// Without a loaded settlement order, tracking is skipped but the screen still
			// finishes.
			if(activity.settlementOrder != null){
				int shopListSize = activity.settlementOrder.shops.size();
				// Each goods line in each shop becomes one SKU record; for example, two shops with
				// three goods lines and one goods line give four setSku calls.
				for (int bal = 0; bal < shopListSize; bal++) {

					OrderShop orderShop = activity.settlementOrder.shops.get(bal);
					int goodsSize = orderShop.getGoodsList().size();
					for (int np = 0; np < goodsSize; np++) {

						OrderGoods orderGoods = orderShop.getGoodsList().get(np);

						Map<String, String> skuMap = new HashMap<String, String>();
						skuMap.put("sp_pid", orderGoods.getGoodsSn());//商品ID
						skuMap.put("sp_price", "" + orderGoods.getHaoPrc());//商品价格
						skuMap.put("sp_quantity", "" + orderGoods.getQty());//商品数量
						skuMap.put("sp_stoid", "" + orderShop.getShopId());//物理商家ID
						AppTrack.setSku(skuMap);

					}
				}

				//订单信息
				Map<String, String> orderMap = new HashMap<String, String>();
				// The order ids arrive Base64-encoded and are decoded before they are tracked.
				orderMap.put("orderid", StringUtils.decodeBase64(dto.getOrderIds()));//订单ID
				orderMap.put("ordertotal", dto.getTotalAmt());//订单总价
				AppTrack.setOrder(orderMap);

				AppTrack.countView("订单成功");
			}

			// Because the screen finishes only on success, the settlement screen stays beneath the
			// result screen after a failed submission.
			activity.finish();
		}
	}

}
