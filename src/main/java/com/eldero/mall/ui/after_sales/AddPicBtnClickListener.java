/*
 * Forwards taps on the add-picture button to the refund activity's onAddPicBtnClick, and its
 * debouncing base class drops rapid repeat taps.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddPicBtnClickListener extends DebouncingOnClickListener {
  final ApplyRefundBinding binding;
  final ApplyRefundActivity activity;

  AddPicBtnClickListener(ApplyRefundBinding binding, ApplyRefundActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onAddPicBtnClick();
  }
}
