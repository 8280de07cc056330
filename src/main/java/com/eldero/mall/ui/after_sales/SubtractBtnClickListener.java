/*
 * Forwards debounced taps on the subtract button to onSubtractBtnClick. The button has no field on
 * the activity and is reached only through this listener.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubtractBtnClickListener extends DebouncingOnClickListener {
  final ApplyRefundBinding binding;
  final ApplyRefundActivity activity;

  SubtractBtnClickListener(ApplyRefundBinding binding, ApplyRefundActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onSubtractBtnClick();
  }
}
