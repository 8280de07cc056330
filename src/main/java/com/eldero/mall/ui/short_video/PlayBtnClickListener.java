package com.eldero.mall.ui.short_video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes play button clicks to the activity; the debouncing base ignores rapid repeated taps.
 */
class PlayBtnClickListener extends DebouncingOnClickListener {
  final ShortVideoActivityBinding binding;

  final ShortVideoActivity activity;

  PlayBtnClickListener(ShortVideoActivityBinding binding, ShortVideoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onPlayBtnClick();
  }
}
