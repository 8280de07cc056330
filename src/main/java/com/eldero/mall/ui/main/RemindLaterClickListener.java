/*
 * "Remind later" button that stores a delay before the next rating prompt and closes the score
 * dialog.
 */
package com.eldero.mall.ui.main;

import android.view.View;

import com.eldero.mall.navigation.SessionManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RemindLaterClickListener implements View.OnClickListener {
    private final MainActivity activity;

    RemindLaterClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The default of 30 days is 2,592,000,000 ms; the long literal keeps the product above the
        // int range.
        long timeMillis = 30 * 24 * 60 * 60 * 1000L;
        if (activity.commRate > 0) {
            // commRate counts hours; for example, 48 gives 172,800,000 ms.
            timeMillis = activity.commRate * 60 * 60 * 1000L;
        }
        SessionManager.getInstance().setScoreTime(activity, timeMillis);
        activity.scoreDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
