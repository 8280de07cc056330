/*
 * Click handler for the full-screen play button. It toggles playback through the player's
 * playOrPause, between the trace engine's enter and exit calls.
 */
package com.eldero.mall.widget.videoplayer;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PlayClickListener implements View.OnClickListener {
    final VideoFullScreenView view;

    PlayClickListener(VideoFullScreenView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.view.player.playOrPause();
        NBSEventTraceEngine.onClickEventExit();
    }
}
