/*
 * Routes a debounced click on the go button to the activity's onGoBtnClick handler;
 * ModifyPhoneBinding attaches it.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoClickListener extends DebouncingOnClickListener {
  final ModifyPhoneBinding binder;
  final ModifyPhoneActivity activity;

  GoClickListener(ModifyPhoneBinding binder, ModifyPhoneActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * The base class calls this only for clicks it lets through, so quick repeated taps are dropped.
   */
  @Override
  public void doClick(View p0) {
    activity.onGoBtnClick();
  }
}
