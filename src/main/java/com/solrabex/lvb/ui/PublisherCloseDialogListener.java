/*
 * Dialog listener for the publisher screen: the positive button finishes the activity and the
 * negative button does nothing.
 */
package com.solrabex.lvb.ui;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class PublisherCloseDialogListener implements DialogClickListener {
  final LivePublisherActivity activity;

  PublisherCloseDialogListener(LivePublisherActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPositiveClick(View v) {
    activity.finish();
  }

  @Override
  public void onNegativeClick(View v) {

  }
}
