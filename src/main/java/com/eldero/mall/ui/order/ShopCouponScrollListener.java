/*
 * Tap listener for a shop's horizontal strip. It opens the settlement goods list with the captured
 * goods, the shop name, and that shop's entry from activity.shopAmounts passed as text.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.bean.order.OrderShop;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.widget.CustomHorizontalScrollView;

import java.util.List;

class ShopCouponScrollListener implements CustomHorizontalScrollView.OnTapListener
{
	final OrderSettlementForShopActivity activity;

	final List goodsList;

	final OrderShop shop;

	ShopCouponScrollListener(OrderSettlementForShopActivity activity, List goodsList, OrderShop shop)
	{
		this.activity = activity;
		this.goodsList = goodsList;
		this.shop = shop;
	}

	@Override
	public void onTap()
	{
		// A shop whose id has no value in shopAmounts passes "0". Otherwise the stored value is
		// turned into a string by concatenation. The map is read twice, once for the check and
		// once for the value.
		Navigator.openSettlementGoodsList(activity, goodsList, shop.getShopNm(), activity.shopAmounts.get(shop.getShopId()) == null ? "0" : activity.shopAmounts.get(shop.getShopId()) + "");
	}
}
