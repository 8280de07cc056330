/*
 * Runs ShortVideoActivity.onFullScreenBtnClick for each click on its view, which the binding sets
 * to fullscreen_btn. The debouncing base class drops clicks that arrive before it resets, so a
 * burst of taps runs the handler once.
 */
package com.eldero.mall.ui.short_video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FullScreenBtnClickListener extends DebouncingOnClickListener {
  final ShortVideoActivityBinding binding;

  final ShortVideoActivity activity;

  FullScreenBtnClickListener(ShortVideoActivityBinding binding, ShortVideoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onFullScreenBtnClick();
  }
}
