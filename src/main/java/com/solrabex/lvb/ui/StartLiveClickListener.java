/*
 * Handles the start-live button on the publisher screen. When liveState is 1, it asks for
 * confirmation, shows the room title and answers through StartLiveDialogListener. Otherwise it
 * shows a not-yet-time notice whose positive button closes the activity. Both dialogs are shown
 * with an empty title.
 */
package com.solrabex.lvb.ui;

import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.widget.dialog.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StartLiveClickListener implements View.OnClickListener {

    final LivePublisherActivity activity;

    StartLiveClickListener(LivePublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tracing exit runs after whichever dialog is shown, which keeps enter and exit paired
        // on both branches.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // state 1: the live can be started now
        if (activity.liveState == 1) {
            new ConfirmDialog(activity).show("", activity.getString(R.string.you_will_start_live, activity.roomTitle), activity.getString(R.string.think_again),
                    activity.getString(R.string.start_live), true, new StartLiveDialogListener(this));
        } else {
            new ConfirmDialog(activity).show("", activity.getString(R.string.live_time_is_not), activity.getString(R.string.i_see), null,
                    true, new ExitDialogListener(this));
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
