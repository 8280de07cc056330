/*
 * Prepared listener for the live video: once the player reports it is ready, the activity's
 * loading indicator is hidden and playback starts.
 */
package com.eldero.mall.ui.live;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class LivePreparedListener implements IMediaPlayer.OnPreparedListener {

    final WatchLiveResponseListener parent;

    LivePreparedListener(WatchLiveResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        parent.activity.hideLoading();
        // Playback starts only here because WatchLiveResponseListener only sets the path and seeks
        // to 0.
        parent.activity.videoView.start();
    }
}
