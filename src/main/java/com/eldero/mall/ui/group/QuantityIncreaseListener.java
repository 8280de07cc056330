/*
 * Raises the quantity on the count button by one, capped at the goods' limitQty. The button text
 * holds the current count.
 */
package com.eldero.mall.ui.group;

import android.view.View;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class QuantityIncreaseListener implements View.OnClickListener {

  final GroupDetailActivity activity;
  final Button button;

  QuantityIncreaseListener(GroupDetailActivity activity, Button button) {
    this.activity = activity;
    this.button = button;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    int totalCount = Integer.parseInt(button.getText().toString());
    totalCount += 1;
    // Cap example: with limitQty 3 and the text "3", the new value 4 is clamped back to 3.
    if (totalCount > activity.goodsInfo.limitQty) {
      totalCount = activity.goodsInfo.limitQty;
    }
    button.setText(String.valueOf(totalCount));
    NBSEventTraceEngine.onClickEventExit();
  }
}
