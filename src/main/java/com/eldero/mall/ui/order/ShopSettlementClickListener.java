/*
 * Click listener for a shop row. It opens the settlement goods list with the captured goods list,
 * the shop name, and the shop's amount from activity.shopAmounts converted to text.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.order.OrderShop;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

class ShopSettlementClickListener implements View.OnClickListener
{
	final OrderSettlementForShopActivity activity;

	final List goodsList;

	final OrderShop shop;

	ShopSettlementClickListener(OrderSettlementForShopActivity activity, List goodsList, OrderShop shop)
	{
		this.activity = activity;
		this.goodsList = goodsList;
		this.shop = shop;
	}

	@Override
	public void onClick(View v)
	{
		// The NBSEventTraceEngine enter and exit calls bracket the navigation. Keep them paired
		// around any added code.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// When shopAmounts holds no value for this shop id, "0" is sent. Otherwise the value is
		// turned into a string by concatenation.
		Navigator.openSettlementGoodsList(activity, goodsList, shop.getShopNm(), activity.shopAmounts.get(shop.getShopId()) == null ? "0" : activity.shopAmounts.get(shop.getShopId()) + "");
		NBSEventTraceEngine.onClickEventExit();
	}
}
