/*
 * A second "remind later" button with the same logic: it saves a delay for the next rating prompt
 * and closes the score dialog.
 */
package com.eldero.mall.ui.main;

import android.view.View;

import com.eldero.mall.navigation.SessionManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RemindLaterClickListener2 implements View.OnClickListener {
    private final MainActivity activity;

    RemindLaterClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no server value, the delay is 30 days, which is 2,592,000,000 ms, held as a long.
        long timeMillis = 30 * 24 * 60 * 60 * 1000L;
        if (activity.commRate > 0) {
            // A positive commRate in hours replaces the default; for example, 12 gives 43,200,000
            // ms.
            timeMillis = activity.commRate * 60 * 60 * 1000L;
        }
        SessionManager.getInstance().setScoreTime(activity, timeMillis);
        activity.scoreDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
