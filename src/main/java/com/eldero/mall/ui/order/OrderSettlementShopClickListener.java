/*
 * Click listener that opens the URL in payOnlineIconUrl as a web page. It reads the URL from the
 * adapter's outer reference and uses the adapter's activity as the context.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderSettlementShopClickListener implements View.OnClickListener
{
	final BaseOrderSettlementActivity.PayTypeAdapter holder;

	OrderSettlementShopClickListener(BaseOrderSettlementActivity.PayTypeAdapter holder)
	{
		this.holder = holder;
	}

	@Override
	public void onClick(View v)
	{
		// The NBSEventTraceEngine enter and exit calls bracket the handler body. Keep them paired
		// around any added code.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		Navigator.openWebPage(holder.activity, holder.outer.payOnlineIconUrl, null, false);
		NBSEventTraceEngine.onClickEventExit();
	}
}
