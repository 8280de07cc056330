/*
 * Dialog listener tied to the settlement activity. Both click handlers are empty, and the activity
 * reference it keeps is never used by them.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class OrderSettlementNoOpListenerThree implements DialogClickListener
{
	final BaseOrderSettlementActivity activity;

	OrderSettlementNoOpListenerThree(BaseOrderSettlementActivity activity)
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
