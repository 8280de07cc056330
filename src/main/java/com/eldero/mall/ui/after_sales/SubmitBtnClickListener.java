/*
 * Sends debounced taps on the refund form's submit button to the activity's onSubimtBtnClick. Its
 * base class drops a repeat tap that arrives before clicks are re-enabled.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SubmitBtnClickListener extends DebouncingOnClickListener {
  final ApplyRefundBinding binding;
  final ApplyRefundActivity activity;

  SubmitBtnClickListener(ApplyRefundBinding binding, ApplyRefundActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onSubimtBtnClick();
  }
}
