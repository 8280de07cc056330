/*
 * Scroll listener for the settlement screen that toggles the bottom address bar against the top
 * edge of the goods section.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.widget.VerticalScrollView;

class GoodsScrollListener implements VerticalScrollView.ScrollPositionListener {

	final OrderSettlementForSelfActivity activity;

	GoodsScrollListener(OrderSettlementForSelfActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(int scrollY) {
		// Visibility changes only when a delivery time is set; otherwise the bar is left as it is.
		if (!StringUtils2.isEmpty(activity.deliveryTime)) {
			// For example, with the goods section top at 600 px, scrollY 599 hides the bar and 600
			// shows it.
			if (scrollY < activity.goodsInfoLayout.getTop()) {
				activity.orderSettlementBottomAddress.setVisibility(View.GONE);
			} else {
				activity.orderSettlementBottomAddress.setVisibility(View.VISIBLE);
			}
		}
	}

}
