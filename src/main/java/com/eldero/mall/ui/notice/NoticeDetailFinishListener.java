/*
 * Closes the notice detail screen when the view it is attached to is tapped.
 */
package com.eldero.mall.ui.notice;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NoticeDetailFinishListener implements View.OnClickListener {

    final NoticeDetialActivity activity;

    NoticeDetailFinishListener(NoticeDetialActivity activity){
        this.activity = activity;
    }
    /**
     * The finish call sits between the trace engine's enter and exit calls, so the tap is recorded
     * as one click event around the close.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
