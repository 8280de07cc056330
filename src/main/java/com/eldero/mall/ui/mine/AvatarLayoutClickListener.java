/*
 * Routes a tap on the avatar row to the activity's avatarLayoutOnClick; the debouncing base class
 * drops further taps until the first one has been handled.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * 修改头像点击监听
 */
/* package */class AvatarLayoutClickListener extends DebouncingOnClickListener {
  final PersonInfoViewBinder binder;
  final PersonInfoActivity activity;

  /* package */AvatarLayoutClickListener(PersonInfoViewBinder binder, PersonInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.avatarLayoutOnClick();
  }
}
