/*
 * Runs ShortVideoActivity.onErrorBtnClick for each click on its view, which the binding sets to
 * error_btn_retry. The debouncing base class drops clicks that arrive before it resets, so a burst
 * of taps runs the handler once.
 */
package com.eldero.mall.ui.short_video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ErrorBtnClickListener extends DebouncingOnClickListener {
  final ShortVideoActivityBinding binding;

  final ShortVideoActivity activity;

  ErrorBtnClickListener(ShortVideoActivityBinding binding, ShortVideoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onErrorBtnClick();
  }
}
