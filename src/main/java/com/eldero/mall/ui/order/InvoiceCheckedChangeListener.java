/*
 * Reacts to the invoice yes/no radio choice on the settlement screen by showing or hiding the
 * invoice details, or by opening the invoice editor when no header text exists yet.
 */
package com.eldero.mall.ui.order;

import android.view.View;
import android.widget.RadioGroup;

import com.eldero.mall.R;
import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.util.StringUtils2;

class InvoiceCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

	final OrderSettlementForSelfActivity activity;
	InvoiceCheckedChangeListener(OrderSettlementForSelfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.invoice_tag_yes:
				// When a header is already filled in, choosing yes only reveals the existing
				// details and does not reopen the editor.
				if (!StringUtils2.isEmpty(activity.invoiceHeaderText)) {
					activity.invoiceDashLine.setVisibility(View.VISIBLE);
					activity.invoiceContentLayout.setVisibility(View.VISIBLE);
				}else {
					// Request code 201 tags the editor's result, and the receiver name is null
					// when no delivery info is loaded.
					Navigator.openInvoice(activity, activity.invoiceTagValue, activity.deliveryInfo == null ? null : activity.deliveryInfo.getRecivNm(), activity.invoiceItemText, activity.invoiceTypeText, activity.invoiceContent, 201);
				}
				
				break;
			// Choosing no hides the details but keeps the invoice fields that were entered.
			case R.id.invoice_tag_no:
				activity.invoiceDashLine.setVisibility(View.GONE);
				activity.invoiceContentLayout.setVisibility(View.GONE);
				break;
		}
	}
}
