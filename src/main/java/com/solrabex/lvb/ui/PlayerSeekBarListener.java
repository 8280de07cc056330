/*
 * Seek bar listener that pauses the progress loop while the thumb is dragged and seeks when the
 * thumb is released.
 */
package com.solrabex.lvb.ui;

import android.widget.SeekBar;

class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final LivePlayerActivity activity;

    PlayerSeekBarListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean isFromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is read as parts per 1000 of the duration, computed in long to avoid int
        // overflow. For example, duration 600000 and progress 250 give 150000.
        int position = (int) (((long) activity.duration * seekBar.getProgress()) / 1000);
        activity.videoView.seekTo(position);
        activity.seeking = false;
        activity.handler.sendEmptyMessage(2003);
    }
}
