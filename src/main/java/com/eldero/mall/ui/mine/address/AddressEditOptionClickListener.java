/*
 * Forwards a click on the option control to the activity's selectOption, wrapping it in the trace
 * engine's enter and exit calls.
 */
package com.eldero.mall.ui.mine.address;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddressEditOptionClickListener implements View.OnClickListener {

    final AddressEditActivity activity;

    AddressEditOptionClickListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.selectOption();
        NBSEventTraceEngine.onClickEventExit();
    }
}
