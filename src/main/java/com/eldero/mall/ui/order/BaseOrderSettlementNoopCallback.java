/*
 * Supplies an onStart that does nothing, so a request using it begins without a loading indicator
 * or any activity change.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.RequestManager;

class BaseOrderSettlementNoopCallback implements RequestManager.StartCallback
{
	final BaseOrderSettlementActivity activity;

	BaseOrderSettlementNoopCallback(BaseOrderSettlementActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onStart()
	{
	}
}
