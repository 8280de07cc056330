/*
 * Handles a failed settlement request with an empty onError. The VolleyError is ignored, and no
 * activity state or message changes.
 */
package com.eldero.mall.ui.order;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager;

class BaseOrderSettlementErrorCallback implements RequestManager.ErrorCallback
{
	final BaseOrderSettlementActivity activity;

	BaseOrderSettlementErrorCallback(BaseOrderSettlementActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError err)
	{
	}
}
