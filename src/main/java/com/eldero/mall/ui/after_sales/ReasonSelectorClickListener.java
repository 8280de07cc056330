/*
 * Routes debounced taps on the reason selector to the refund activity's onReasonSelectorClick.
 * ApplyRefundBinding installs it and removes it again in unbind.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReasonSelectorClickListener extends DebouncingOnClickListener {
  final ApplyRefundBinding binding;
  final ApplyRefundActivity activity;

  ReasonSelectorClickListener(ApplyRefundBinding binding, ApplyRefundActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onReasonSelectorClick();
  }
}
