/*
 * Routes a tap on the nickname row to the activity's nickNameLayoutOnClick; the debouncing base
 * class drops further taps until the first one has been handled.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 修改昵称点击监听
 */
/* package */class NickNameLayoutClickListener extends DebouncingOnClickListener {
  final PersonInfoViewBinder binder;
  final PersonInfoActivity activity;

  /* package */NickNameLayoutClickListener(PersonInfoViewBinder binder, PersonInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.nickNameLayoutOnClick();
  }
}
