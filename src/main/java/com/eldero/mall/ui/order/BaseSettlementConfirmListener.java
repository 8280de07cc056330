/*
 * Dialog callback for the settlement screen: confirming opens the address editor with the screen's
 * delivery info and request code 200, and cancelling does nothing.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.widget.dialog.DialogClickListener;

class BaseSettlementConfirmListener implements DialogClickListener {

	final BaseOrderSettlementActivity activity;
	
	BaseSettlementConfirmListener(BaseOrderSettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositiveClick(View v) {
		Navigator.openAddressEdit(activity.activity, activity.deliveryInfo, 200);
	}

	@Override
	public void onNegativeClick(View v) {
	}

}
