/*
 * Routes a tap on the binding row to the activity's bindingLayoutOnClick; the debouncing base
 * class drops further taps until the first one has been handled.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 绑定点击监听
 */
/* package */class BindingLayoutClickListener extends DebouncingOnClickListener {
  final PersonInfoViewBinder binder;
  final PersonInfoActivity activity;

  /* package */BindingLayoutClickListener(PersonInfoViewBinder binder, PersonInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.bindingLayoutOnClick();
  }
}
