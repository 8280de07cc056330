/*
 * Lowers the quantity shown on the count button by one, never below 1. The button's text is both
 * the stored value and the display.
 */
package com.eldero.mall.ui.group;

import android.view.View;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class QuantityDecreaseListener implements View.OnClickListener {

  final GroupDetailActivity activity;
  final Button button;

  QuantityDecreaseListener(GroupDetailActivity activity, Button button) {
    this.activity = activity;
    this.button = button;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    int totalCount = Integer.parseInt(button.getText().toString());
    totalCount -= 1;
    // Floor of 1: the text "1" becomes 0 and is clamped back to 1, so the text does not change.
    if (totalCount < 1) {
      totalCount = 1;
    }
    button.setText(String.valueOf(totalCount));
    NBSEventTraceEngine.onClickEventExit();
  }
}
