/*
 * Confirms stopping a live: the negative button marks the live as stopped, stops the camera,
 * returns RESULT_OK with the room id and finishes the activity; the positive button does nothing.
 */
package com.solrabex.lvb.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class StopLiveDialogListener implements DialogClickListener {

    final LivePublisherActivity activity;

    StopLiveDialogListener(LivePublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick(View view) {
    }

    @Override
    public void onNegativeClick(View view) {
        activity.liveStopped = true;
        activity.camera.stop();
        Intent intent = new Intent();
        intent.putExtra("room_id", activity.roomId);
        // The room id in the result goes back to the caller that started this activity for a
        // result, as MyLiveItemClickListener does with request code 100.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
