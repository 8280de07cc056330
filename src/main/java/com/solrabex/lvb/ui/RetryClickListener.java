package com.solrabex.lvb.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that the player binder puts on the retry button; each accepted click
 * calls the activity's onRetryBtnClick.
 */
class RetryClickListener extends DebouncingOnClickListener {
  final LivePlayerBinder binder;
  final LivePlayerActivity activity;

  RetryClickListener(LivePlayerBinder binder, LivePlayerActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onRetryBtnClick();
  }
}
