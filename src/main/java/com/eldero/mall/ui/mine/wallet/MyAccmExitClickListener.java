/*
 * Click listener that closes MyAccmActivity with finish, with the trace engine's enter and exit
 * calls around it to mark the click.
 */
package com.eldero.mall.ui.mine.wallet;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MyAccmExitClickListener implements View.OnClickListener {
    final MyAccmActivity activity;

    MyAccmExitClickListener(MyAccmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        // Exit follows finish so each enter call has a matching exit.
        NBSEventTraceEngine.onClickEventExit();
    }
}
