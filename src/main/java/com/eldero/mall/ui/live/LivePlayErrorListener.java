/*
 * Player error listener that hides the loading indicator of the activity held by the enclosing
 * WatchLiveResponseListener.
 */
package com.eldero.mall.ui.live;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class LivePlayErrorListener implements IMediaPlayer.OnErrorListener {

    final WatchLiveResponseListener parent;

    LivePlayErrorListener(WatchLiveResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        parent.activity.hideLoading();
        // Returning false reports the error to the player as not handled here.
        return false;
    }
}
