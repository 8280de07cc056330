/*
 * Lets ButterKnife's debouncing base class drop rapid repeat taps, then calls
 * ApplyRefundActivity.onAddBtnClick for each accepted click; the binding passed in is only stored.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddBtnClickListener extends DebouncingOnClickListener {
  final ApplyRefundBinding binder;
  final ApplyRefundActivity activity;

  AddBtnClickListener(ApplyRefundBinding binder,ApplyRefundActivity applyRefundActivity) {
    this.binder = binder;
    this.activity = applyRefundActivity;
  }

  @Override
  public void doClick(View view) {
    activity.onAddBtnClick();
  }
}
