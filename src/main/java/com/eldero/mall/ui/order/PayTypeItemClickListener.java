/*
 * Handles a choice in the payment type popup by recording the chosen type, its code and its
 * cash-on-delivery value on the settlement screen, updating the label, closing the popup, and
 * refreshing the price when needed.
 */
package com.eldero.mall.ui.order;

import android.view.View;
import android.widget.AdapterView;

import com.eldero.mall.R;
import com.eldero.mall.widget.BankSelectPopup;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PayTypeItemClickListener implements AdapterView.OnItemClickListener {

	final OrderSettlementForSelfActivity activity;
	final BaseOrderSettlementActivity.PayTypeAdapter adapter;
	final BankSelectPopup popup;

	PayTypeItemClickListener(OrderSettlementForSelfActivity activity, BaseOrderSettlementActivity.PayTypeAdapter adapter, BankSelectPopup popup) {
		this.activity = activity;
		this.adapter = adapter;
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		activity.selectedPayTypeIndex = position;
		activity.selectedPayType = adapter.getItem(position);

		activity.payTypeCode = activity.selectedPayType.bankCd;
		activity.codCash = activity.selectedPayType.codCash;
		// The label is the "has selected" prefix string followed by the type's name.
		activity.payType.setText(activity.getString(R.string.has_select) + activity.selectedPayType.typeName);
		popup.dismiss();
		// The price is refreshed only when the choice crosses code "CD1" relative to bankCode; for
		// example, bankCode "CD1" with a different pick refreshes, while two codes that are both
		// not "CD1" do not.
		if (activity.bankCode.equals("CD1")) {
			if (!activity.payTypeCode.equals(activity.bankCode)) {
				activity.refreshAccmPrice(activity.payTypeCode);
			}
		} else {
			if (activity.payTypeCode.equals("CD1")) {
				activity.refreshAccmPrice(activity.payTypeCode);
			}
		}
		NBSEventTraceEngine.onItemClickExit();
	}

}
