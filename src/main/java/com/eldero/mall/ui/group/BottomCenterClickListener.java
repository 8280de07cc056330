/*
 * Debounced click listener that the unbinder installs on the middle bottom button. Each click that
 * the debounce lets through calls the activity's center-button handler.
 */
package com.eldero.mall.ui.group;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BottomCenterClickListener extends DebouncingOnClickListener {
  final ActivityUnbinder binder;

  final GroupDetailActivity activity;

  BottomCenterClickListener(ActivityUnbinder binder, GroupDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.onGroupBottomCenterBtnClick();
  }
}
