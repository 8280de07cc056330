/*
 * Parses the order tips response and, on return code 0, joins the non-empty tips into one line. If
 * that line has any text, it is set as the scrolling text, scrolling starts, and the tips layout
 * is shown.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.live.SystemTips;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.StringUtils2;

import java.util.ArrayList;

class OrderTipsResponseCallback implements RequestManager.StringCallback
{
	final BaseOrderSettlementActivity activity;

	OrderTipsResponseCallback(BaseOrderSettlementActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response)
	{
		SystemTips dto = JsonParser.fromJson(response, SystemTips.class);
		if (dto != null && dto.getRtnCode() == 0)
		{
			ArrayList<String> list = (ArrayList<String>) dto.getResult();
			StringBuilder sb = new StringBuilder();
			if (list != null && list.size() > 0)
			{
				for (int i = 0; i < list.size(); i++)
				{
					if (!StringUtils2.isEmpty(list.get(i)))
					{
						// Only index 0 is appended bare, and later entries get a three-space
						// prefix. So ["a","b"] gives "a   b", while an empty first entry makes the
						// text start with spaces.
						if (i == 0)
						{
							sb.append(list.get(i));
						}
						else
						{
							sb.append("   " + list.get(i));
						}
					}
				}
				// If every entry is empty, the tips layout keeps its current visibility.
				if (!StringUtils2.isEmpty(sb.toString()))
				{
					activity.orderTipsContent.setScrollText(activity.getWindowManager(), sb.toString());
					activity.orderTipsContent.startScroll();
					activity.orderTipsLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
