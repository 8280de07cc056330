/*
 * Tap handler for a horizontal strip that opens the invoice list with the given list, the merchant
 * name and the freight amount as text.
 */
package com.eldero.mall.ui.order;

import com.eldero.mall.navigation.Navigator;
import com.eldero.mall.widget.CustomHorizontalScrollView;

import java.util.List;

class HorizontalScrollCallback implements CustomHorizontalScrollView.OnTapListener {

	final OrderSettlementForSelfActivity activity;
	final List list;
	HorizontalScrollCallback(OrderSettlementForSelfActivity activity, List list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public void onTap() {
		// Concatenating with an empty string turns the freight amount into its string form.
		Navigator.openInvoiceList(activity, list, activity.merchantName, activity.freightAmount+"");
	}
}
