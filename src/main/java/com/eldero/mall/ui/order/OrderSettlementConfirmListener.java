/*
 * Dialog listener for the settlement activity. The negative button leaves through the activity's
 * onBackClick, while the positive button runs no code here.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class OrderSettlementConfirmListener implements DialogClickListener
{
	final BaseOrderSettlementActivity activity;

	OrderSettlementConfirmListener(BaseOrderSettlementActivity activity)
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
		activity.onBackClick();
	}
}
