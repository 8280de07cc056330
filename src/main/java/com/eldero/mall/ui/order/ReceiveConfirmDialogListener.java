/*
 * Dialog listener for the receipt confirmation prompt opened by OrderDetailReceiveConfirmListener.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class ReceiveConfirmDialogListener implements DialogClickListener {
	final OrderDetailReceiveConfirmListener parent;
	ReceiveConfirmDialogListener(OrderDetailReceiveConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public void onPositiveClick(View v) {
		// NO-OP.
	}

	@Override
	public void onNegativeClick(View v) {
		// Only the negative button confirms receipt, passing the parent order's id, add user, shop
		// name and goods list; the positive button does nothing.
		parent.activity. confirmReceive(parent.order.getOrderId(),
				parent.order.getAddUser(),
				parent.order.getShopNm(),
				parent.order.getGoodsList());
	}
}
