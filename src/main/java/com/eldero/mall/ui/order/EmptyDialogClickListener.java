/*
 * Dialog callback whose confirm and cancel handlers both do nothing, so neither button triggers
 * any action on the settlement screen.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class EmptyDialogClickListener implements DialogClickListener {

	final OrderSettlementForSelfActivity activity;

	EmptyDialogClickListener(OrderSettlementForSelfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositiveClick(View v) {
	}

	@Override
	public void onNegativeClick(View v) {
	}

}
