/*
 * Dialog listener for the settlement activity. Both the positive and negative handlers are empty,
 * and the held activity is read by neither.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class OrderSettlementNoOpListenerTwo implements DialogClickListener
{
	final BaseOrderSettlementActivity activity;

	OrderSettlementNoOpListenerTwo(BaseOrderSettlementActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPositiveClick(View v)
	{

	}

	@Override
	public void onNegativeClick(View v)
	{

	}
}
