/*
 * When the countdown view reaches its end, this asks the activity to dismiss its dialog; the view
 * that ended is not inspected.
 */
package com.eldero.mall.ui.group;

import cn.iwgang.countdownview.CountdownView;

class CountdownEndListener implements CountdownView.OnCountdownEndListener {

  final GroupDetailActivity activity;

  CountdownEndListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onEnd(CountdownView cv) {
    activity.dismissDialog();
  }
}
