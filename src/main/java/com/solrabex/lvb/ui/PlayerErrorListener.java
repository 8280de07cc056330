/*
 * Player error callback that logs the error codes. Only when the activity is stopped does it
 * replace the loading view with the error layout, showing a message chosen from the activity's
 * state.
 */
package com.solrabex.lvb.ui;

import android.content.Context;
import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.util.AppConstants;
import com.eldero.mall.util.DisplayUtils;
import com.solrabex.lvb.im.XmppConnection;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class PlayerErrorListener implements IMediaPlayer.OnErrorListener {
    final LivePlayerActivity activity;

    PlayerErrorListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        AppConstants.info("what = " + what);
        AppConstants.info("extra = " + extra);
        if (activity.isStopped) {
            activity.errorLayout.setVisibility(View.VISIBLE);
            activity.videoLoadingView.setVisibility(View.GONE);
            //直播结束
            if (activity.isOver) {
                // An ended stream gets no retry button. Any exception from the chat disconnect is
                // swallowed so onError still returns.
                activity.errorBtn.setVisibility(View.GONE);
                activity.errorContent.setText(R.string.video_is_over);
                activity.onVideoOver();
                // 关闭聊天
                try {
                    XmppConnection.getInstance().disconnect();
                } catch (Exception e) {

                }
            } else {
                // Otherwise the retry button stays and the text depends on connectivity: without a
                // network it shows video_error, and with one it shows anchor_is_go.
                if (!DisplayUtils.isNetworkAvailable((Context) activity)) {
                    activity.errorContent.setText(R.string.video_error);
                } else {
                    activity.errorContent.setText(R.string.anchor_is_go);
                }
            }

        }
        return false;
    }
}
