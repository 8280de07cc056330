/*
 * Once the media is prepared, this stores its duration, starts playback and drops any pending 2004
 * message. It then starts a ProgressTask timer that first runs after 500 ms and repeats every 500
 * ms.
 */
package com.solrabex.lvb.ui;

import java.util.Timer;

import com.eldero.mall.util.AppConstants;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PlayerPreparedListener implements IMediaPlayer.OnPreparedListener {
    final LivePlayerActivity activity;

    PlayerPreparedListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // The player's long duration is narrowed to int here.
        activity.duration = (int) iMediaPlayer.getDuration();
        AppConstants.warn("duration = " + activity.duration);
        activity.videoView.start();
        activity.handler.removeMessages(2004);
        activity.progressTimer = new Timer();
        activity.progressTimer.schedule(activity.new ProgressTask(), 500, 500);
    }
}
