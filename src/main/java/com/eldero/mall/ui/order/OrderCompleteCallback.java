/*
 * Success handler for completing an order from OrderDetailActivity. It hides the loading view and,
 * on a zero rtnCode, shows a confirm dialog. That dialog's OrderCompleteDialogListener reads this
 * callback's goodsList, orderId, addUser and shopNm to either reload the page or open the comment
 * list.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.R;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.widget.dialog.ConfirmDialog;

import java.util.List;

class OrderCompleteCallback implements RequestManager.StringCallback {
	final OrderDetailActivity activity;
	/**
	 * Raw List; OrderCompleteDialogListener casts it to a list of OrderGoods.
	 */
	final List goodsList;
	final String orderId;
	final String addUser;
	final String shopNm;
	OrderCompleteCallback(OrderDetailActivity activity, List goodsList, String orderId, String addUser, String shopNm) {
		this.activity = activity;
		this.goodsList = goodsList;
		this.orderId = orderId;
		this.addUser = addUser;
		this.shopNm = shopNm;
	}

	@Override
	public void onSuccess(String result) {
		// dismiss loading progress view.
		activity. dismissLoading();

		// Loading is dismissed before parsing, so it disappears on every response. A response that
		// fails to parse shows nothing further.
		Dto dto = JsonParser.parse(result, Dto.class);
		if (dto != null) {
			if (dto.getRtnCode() == 0) {
				// popup confirm dialog.
				new ConfirmDialog(activity. context).show("",
						activity. getString(R.string.complete_transaction),
						activity. getString(R.string.close),
						activity. getString(R.string.immediately_comments),
						false, new OrderCompleteDialogListener(this));
			} else {
				// show toast message.
				activity. showToast(dto.getRtnMsg());
			}
		}
	}
}
