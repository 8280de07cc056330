/*
 * Parses the tips response into SystemTips and shows its strings in the activity's tips area. The
 * layout is shown only when parsing succeeds, rtnCode is 0 and the result list is non-empty. Every
 * other outcome hides it.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.live.SystemTips;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.util.CommonUtils;
import com.eldero.mall.util.StringUtils2;

import java.util.List;

class MyAllOrderTipsListener implements RequestManager.StringCallback {
  final MyAllOrderActivity activity;

  MyAllOrderTipsListener(MyAllOrderActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(String string) {
    SystemTips promotion = JsonParser.parse(string, SystemTips.class);
    if (promotion != null && promotion.getRtnCode() == 0) {
      if (CommonUtils.isNotEmpty(promotion.getResult())) {
        activity.tipsLayout.setVisibility(View.VISIBLE);
        StringBuilder sb = new StringBuilder();
        List<String> list = promotion.getResult();
        // Empty entries are skipped and the rest are joined with newlines, so ["a", "", "b"]
        // becomes "a\nb".
        for (int i = 0; i < list.size(); i++) {
          if (!StringUtils2.isEmpty(list.get(i))) {
            if (i == 0) {
              sb.append(list.get(i));
            } else {
              sb.append("\n" + list.get(i));
            }
          }
        }
        // The text view is updated only when the joined string is non-empty.
        if (!StringUtils2.isEmpty(sb.toString())) {
          activity.tipsTv.setText(sb.toString());
        }
      } else {
        activity.tipsLayout.setVisibility(View.GONE);
      }
    } else {
      activity.tipsLayout.setVisibility(View.GONE);
    }
  }
}
