/*
 * Dialog listener whose negative button ends the broadcast: it marks exiting, stops the streamer,
 * returns RESULT_OK with room_id set to sourceUrl, and finishes. The positive button does nothing.
 */
package com.solrabex.lvb.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class PublisherExitDialogListener implements DialogClickListener {

  final LivePublisherActivity activity;

  PublisherExitDialogListener(LivePublisherActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPositiveClick(View v) {

  }

  @Override
  public void onNegativeClick(View v) {
    activity.exiting = true;
    activity.streamer.stop();
    Intent data = new Intent();
    data.putExtra("room_id", activity.sourceUrl);
    // setResult must come before finish for the result to reach the caller.
    activity.setResult(Activity.RESULT_OK, data);
    activity.finish();
  }
}
