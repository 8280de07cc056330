/*
 * Click listener that LiveListFragmentUnbinder puts on the my-live button; each accepted click
 * calls the fragment's onMyLiveBtnClick. Its ButterKnife base ignores a second click that arrives
 * before its reset runs, so a fast double tap starts one login.
 */
package com.solrabex.lvb.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

   class MyLiveButtonClickListener extends DebouncingOnClickListener {
  final LiveListFragmentUnbinder binding;
  final LiveListFragment fragment;

    MyLiveButtonClickListener(LiveListFragmentUnbinder binding, LiveListFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onMyLiveBtnClick();
  }
}
