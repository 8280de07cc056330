/*
 * Click listener that finishes MyAccmActivity, with the call placed between the trace engine's
 * enter and exit hooks for the click event.
 */
package com.eldero.mall.ui.mine.wallet;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MyAccmFinishClickListener implements View.OnClickListener {
    final MyAccmActivity activity;

    MyAccmFinishClickListener(MyAccmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        // The exit hook comes after finish so the traced click stays paired.
        NBSEventTraceEngine.onClickEventExit();
    }
}
