/*
 * Start callback for the shop settlement screen. It shows the cancelable loading indicator as soon
 * as a request begins.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class OrderSettlementRefreshCallback implements RequestManager.StartCallback
{
	final OrderSettlementForShopActivity activity;

	OrderSettlementRefreshCallback(OrderSettlementForShopActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onStart()
	{
		activity.showLoadingCancelable();
	}
}
