/*
 * Runs ShortVideoActivity.onCloseBtnClick for each click on its view, which the binding sets to
 * close_btn. The debouncing base class drops clicks that arrive before it resets, so a burst of
 * taps runs the handler once.
 */
package com.eldero.mall.ui.short_video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseBtnClickListener extends DebouncingOnClickListener {
  final ShortVideoActivityBinding binding;

  final ShortVideoActivity activity;

  CloseBtnClickListener(ShortVideoActivityBinding binding, ShortVideoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onCloseBtnClick();
  }
}
