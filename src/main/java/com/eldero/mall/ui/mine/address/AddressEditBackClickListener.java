/*
 * Closes the address editor when the back control is clicked, with the click wrapped in the trace
 * engine's enter and exit calls.
 */
package com.eldero.mall.ui.mine.address;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddressEditBackClickListener implements View.OnClickListener {

    final AddressEditActivity activity;

    AddressEditBackClickListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
