package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.widget.dialog.DialogClickListener;

import java.util.List;

/**
 * {@code OrderCompleteDialogListener} is an implementation of {@link DialogClickListener},
 * which listens user click event.
 * 
 */
class OrderCompleteDialogListener implements DialogClickListener {
	/**
	 * Reads the activity, goods and order fields of the callback that opened the dialog.
	 */
	final OrderCompleteCallback parent;
	OrderCompleteDialogListener(OrderCompleteCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onPositiveClick(View v) {
		// Close reloads the detail from the activity's current intent.
		parent. activity. handleIntent(parent. activity. getIntent());
	}

	@Override
	public void onNegativeClick(View v) {
		// Marks a comment screen as started, as the comment handler does.
		parent. activity. commentPending = true;

		// set order goods state to be commented.
		parent. activity. selectedGoods.clear();

		for (OrderGoods goods : (List<OrderGoods>) parent.goodsList) {
			// Only goods with flag 0 are flipped to 1 and collected; others are left out of the
			// comment list.
			if (goods.getIsCanComm() == 0) {
				goods.setIsCanComm(1);

				parent.activity. selectedGoods.add(goods);
			}
		}

		// open order comment list activity.
		Navigator.openOrderCommentList(parent.activity, parent.orderId,
				parent.activity. orderNo, parent.addUser, parent.shopNm,
				parent.activity. selectedGoods, 0);
	}
}
