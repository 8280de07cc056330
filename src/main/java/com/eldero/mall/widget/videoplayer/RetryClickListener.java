/*
 * Click handler for the retry button. It hides the error layout first and then calls the player's
 * playOrPause, so the error panel is already hidden when the playback call runs.
 */
package com.eldero.mall.widget.videoplayer;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RetryClickListener implements View.OnClickListener {
    final VideoFullScreenView view;

    RetryClickListener(VideoFullScreenView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.view.errorLayout.setVisibility(View.GONE);
        this.view.player.playOrPause();
        NBSEventTraceEngine.onClickEventExit();
    }
}
