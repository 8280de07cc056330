/*
 * Click handler for adding to the cart. It closes the dialog, reads the chosen quantity from the
 * count button's text, and passes that quantity with the activity id and spec id to the activity's
 * cart call.
 */
package com.eldero.mall.ui.group;

import android.view.View;
import android.widget.Button;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddToCartClickListener implements View.OnClickListener {

  final GroupDetailActivity activity;
  final String specId;
  final Button countButton;

  AddToCartClickListener(GroupDetailActivity activity, String specId, Button countButton) {
    this.activity = activity;
    this.specId = specId;
    this.countButton = countButton;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    activity.dialog.dismiss();
    int count = Integer.parseInt(countButton.getText().toString());
    // Concatenating with the empty string converts activityId to a String.
    activity.addToCart(activity.activityId + "", specId, count);
    NBSEventTraceEngine.onClickEventExit();
  }
}
