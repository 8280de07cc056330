/*
 * When playback completes and the activity is not stopped, this moves on to the next URL in
 * backUrls.
 */
package com.solrabex.lvb.ui;

import com.eldero.mall.util.AppConstants;
import com.eldero.mall.util.CommonUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PlayerCompletionListener implements IMediaPlayer.OnCompletionListener {
    final LivePlayerActivity activity;

    PlayerCompletionListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        if (!activity.isStopped) {
            // The index advances even when no URL is left. For example, with two backup URLs and
            // index 0, one completion plays the second URL; the next completion sets index 2 and
            // plays nothing.
            activity.backUrlIndex++;
            AppConstants.error("curBackUrl = " + activity.backUrlIndex);
            if (CommonUtils.isNotEmpty(activity.backUrls) && activity.backUrlIndex < activity.backUrls.size()) {
                activity.playUrl(activity.backUrls.get(activity.backUrlIndex));
            }
        }
    }
}
