/*
 * Routes a debounced click on the verification-code button to the activity's
 * onGetVerifyCodeBtnClick handler; ModifyPhoneBinding attaches it.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetVerifyCodeClickListener extends DebouncingOnClickListener {
  final ModifyPhoneBinding binder;
  final ModifyPhoneActivity activity;

  GetVerifyCodeClickListener(ModifyPhoneBinding binder, ModifyPhoneActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * The base class calls this only for clicks it lets through, so quick repeated taps are dropped.
   */
  @Override
  public void doClick(View p0) {
    activity.onGetVerifyCodeBtnClick();
  }
}
