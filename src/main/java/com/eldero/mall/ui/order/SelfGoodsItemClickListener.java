/*
 * Click listener for one goods row in the self-logistics list. It opens the logistics screen using
 * the holder's outer object, that object's orderNo, and the goods captured when the listener was
 * built.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SelfGoodsItemClickListener implements View.OnClickListener
{
	final SelfGoodsListForLogisticsActivity.ViewHolder holder;

	final OrderGoods goods;

	SelfGoodsItemClickListener(SelfGoodsListForLogisticsActivity.ViewHolder holder, OrderGoods goods)
	{
		this.holder = holder;
		this.goods = goods;
	}

	@Override
	public void onClick(View v)
	{
		// The trace engine enter and exit calls wrap the navigation. Keep them paired around any
		// added code.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		Navigator.openSelfLogistics(holder.outer, holder.outer.orderNo, goods);
		NBSEventTraceEngine.onClickEventExit();
	}
}
