/*
 * Handles a check response on the settlement screen: on success it either asks for a verification
 * code or goes straight to payment, and on failure it shows a warm prompt dialog with the server's
 * message.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.bean.Dto;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.dialog.ConfirmDialog;

class VerificationCodeResponseListener implements RequestManager.StringCallback {

	final OrderSettlementForSelfActivity activity;
	
	VerificationCodeResponseListener(OrderSettlementForSelfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.dismissLoading(); // 取消弹出框
		Dto dto = JsonParser.parseObject(response, Dto.class);
		// A body that parses to null does nothing beyond dismissing the loading indicator.
		if(dto != null) {
			if (dto.getRtnCode() == 0) {

				// A code is required only when shopping cash, point card and advance cash together
				// cover the total and a phone number is known; for example, 30 + 20 + 50 against a
				// total of 100 asks for a code.
				if (activity.usedShoppingCash + activity.usedPointCard + activity.usedAdvancedCash >= activity.totalAmount && !StringUtils2.isEmpty(activity.userPhone)) {

					activity.verificationCodeLayout.setVisibility(View.VISIBLE);
					activity.sendVerificationCode();
				} else {
					activity.goToPay();
				}
			} else {

				// An empty server message falls back to the ID card error text.
				String content = StringUtils2.isEmpty(dto.getRtnMsg()) ? activity.getString(R.string.id_card_is_wrong_tips) : dto.getRtnMsg();
				ConfirmDialog confirmDialog = new ConfirmDialog(activity.context);
				confirmDialog.show(activity.getString(R.string.warm_prompt), content, activity.getString(R.string.i_see), null, true, new WarmPromptDialogListener(VerificationCodeResponseListener.this));
			}
		}
	}
}
