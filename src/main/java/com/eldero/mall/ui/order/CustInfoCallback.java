/*
 * Success handler for a customer-info request during settlement. A zero rtnCode hides the
 * verification-code layout and continues to payment through goToPay.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.custom.CustInfoDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class CustInfoCallback implements RequestManager.StringCallback {
	final BaseOrderSettlementActivity activity;
	CustInfoCallback(BaseOrderSettlementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		CustInfoDto cic = JsonParser.parse(result, CustInfoDto.class);
		if (cic != null) {
			if (cic.getRtnCode() == 0) {
				activity. verificationCodeLayout. setVisibility(View.GONE);
				activity. goToPay();
			} else {
				// A nonzero code shows the server message and dismisses the cancelable loading
				// view; an unparsable response only dismisses it.
				activity. showToast(cic.getRtnMsg());
				activity. dismissLoadingCancelable();
			}
		} else {
			activity. dismissLoadingCancelable();
		}
	}
}
