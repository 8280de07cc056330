/*
 * SettingActivityBinder attaches this listener to the good-comment view. Each click is forwarded
 * to SettingActivity.onGoodCommentBtnClick, and DebouncingOnClickListener filters out rapid
 * repeated taps.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoodCommentClickListener extends DebouncingOnClickListener {
  final SettingActivityBinder binder;
  final SettingActivity target;

  GoodCommentClickListener(SettingActivityBinder binder, SettingActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onGoodCommentBtnClick();
  }
}
