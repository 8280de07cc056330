/*
 * Dialog listener holding the settlement activity. Both its positive and negative handlers are
 * empty, and neither reads the stored activity.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class OrderSettlementNoOpListenerFour implements DialogClickListener
{
	final BaseOrderSettlementActivity activity;

	OrderSettlementNoOpListenerFour(BaseOrderSettlementActivity activity)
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
