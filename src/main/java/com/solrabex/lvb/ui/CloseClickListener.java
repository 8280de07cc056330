/*
 * Debounced click listener that the player binder puts on the close button; it forwards each
 * accepted click to the activity's onCloseBtnClick.
 */
package com.solrabex.lvb.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {

  final LivePlayerBinder binding;
  final LivePlayerActivity activity;

  CloseClickListener(LivePlayerBinder binding, LivePlayerActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onCloseBtnClick();
  }
}
