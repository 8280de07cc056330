/*
 * Success handler that builds one scrolling tips line from the SystemTips result list and shows it
 * in the order detail tips bar.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.live.SystemTips;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.StringUtils2;

import java.util.ArrayList;

class OrderTipsCallback implements RequestManager.StringCallback {
	final OrderDetailActivity activity;
	OrderTipsCallback(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		SystemTips systemTips = JsonParser.parse(result, SystemTips.class);

		if (systemTips != null && systemTips.getRtnCode() == 0) {
			ArrayList list = (ArrayList) systemTips.getResult();

			if (list != null && list.size() > 0) {
				StringBuilder builder = new StringBuilder();
				// Empty entries are skipped, and every entry after index 0 gets a three-space
				// prefix. For example, [a, "", b] gives "a   b", while ["", b] gives b with a
				// leading gap.
				for (int i = 0; i < list.size(); i++) {
					if (!StringUtils2.isEmpty((String) list.get(i))) {
						if (i == 0) {
							builder.append((String) list.get(i));
						} else {
							builder.append("   " + (String) list.get(i));
						}
					}
				}

				// The bar is shown only when some text remains. After a failed parse, a nonzero
				// code or an empty result, it keeps its current visibility.
				if (!StringUtils2.isEmpty(builder.toString())) {
					activity. orderTipsContent.setScrollText(activity. getWindowManager(), builder.toString());
					activity. orderTipsContent.startScroll();
					activity. orderTipsLayout. setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
