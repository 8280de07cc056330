/*
 * Click handler for the full-screen close button. It asks the view's player to leave full screen,
 * between the trace engine's click enter and exit calls.
 */
package com.eldero.mall.widget.videoplayer;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CloseClickListener implements View.OnClickListener {
    final VideoFullScreenView view;

    CloseClickListener(VideoFullScreenView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.view.player.closeFullScreen();
        NBSEventTraceEngine.onClickEventExit();
    }
}
