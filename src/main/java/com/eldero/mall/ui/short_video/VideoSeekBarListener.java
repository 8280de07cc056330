/*
 * Seek bar listener for ShortVideoActivity. Touch start sets the shared seeking flag; touch stop
 * seeks the player to the bar's progress and then clears the flag. onProgressChanged ignores
 * moves.
 */
package com.eldero.mall.ui.short_video;

import android.widget.SeekBar;

class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ShortVideoActivity activity;
    VideoSeekBarListener(ShortVideoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.videoPlayer.seekToProgress(seekBar.getProgress());
        activity.seeking = false;
    }
}
