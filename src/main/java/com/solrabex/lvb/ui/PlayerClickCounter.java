/*
 * Handles taps on the praise control. It tracks a burst count of quick taps and a running total,
 * and posts UI updates to the activity's handler.
 */
package com.solrabex.lvb.ui;

import android.os.Message;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PlayerClickCounter implements View.OnClickListener {
    final LivePlayerActivity activity;

    PlayerClickCounter(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        long now = System.currentTimeMillis();
        // Taps no more than 500 ms apart extend the burst. For example, taps at 0, 300 and 900 ms
        // after an idle gap give counts 1, 2, 1. lastClickTime is updated only after this
        // comparison.
        if (now - activity.lastClickTime <= 500) {
            activity.clickCount = activity.clickCount + 1;
        } else {
            activity.clickCount = 1;
        }
        activity.scheduleClickCountUpload();
        activity.lastClickTime = now;
        activity.handler.sendEmptyMessage(2002);
        activity.totalClicks++;
        // Message 2001 carries the new total in arg1 for the praise text.
        Message message = activity.handler.obtainMessage();
        message.arg1 = activity.totalClicks;
        message.what = 2001;
        activity.handler.sendMessage(message);
        NBSEventTraceEngine.onClickEventExit();
    }
}
