/*
 * Click handler for the cart button that calls ShortVideoActivity.onCartBtnClick between
 * NBSEventTraceEngine click enter and exit calls.
 */
package com.eldero.mall.ui.short_video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class VideoCartClickListener implements View.OnClickListener {
    final ShortVideoActivity activity;
    VideoCartClickListener(ShortVideoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onCartBtnClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
