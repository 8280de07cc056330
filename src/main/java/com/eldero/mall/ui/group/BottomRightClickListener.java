/*
 * Debounced click listener that the unbinder installs on the right bottom button. Each click that
 * the debounce lets through calls the activity's right-button handler.
 */
package com.eldero.mall.ui.group;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BottomRightClickListener extends DebouncingOnClickListener {
  final ActivityUnbinder binder;

  final GroupDetailActivity activity;

  BottomRightClickListener(ActivityUnbinder binder, GroupDetailActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.onGroupBottomRightBtnClick();
  }
}
