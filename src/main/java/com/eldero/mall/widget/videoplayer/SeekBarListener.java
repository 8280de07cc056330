/*
 * Handles a user drag on the full-screen seek bar. While the thumb is held, the view's seeking
 * flag stops playback progress from moving the bar. On release, the player seeks to the bar's
 * value before the flag is cleared.
 */
package com.eldero.mall.widget.videoplayer;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VideoFullScreenView view;

    SeekBarListener(VideoFullScreenView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.view.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.view.player.seekToProgress(seekBar.getProgress());
        this.view.seeking = false;
    }
}
