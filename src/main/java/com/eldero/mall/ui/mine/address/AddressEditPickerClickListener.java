/*
 * Opens the activity's picker on click via openPicker, with the call bracketed by the trace
 * engine's enter and exit events.
 */
package com.eldero.mall.ui.mine.address;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddressEditPickerClickListener implements View.OnClickListener {

    final AddressEditActivity activity;

    AddressEditPickerClickListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.openPicker();
        NBSEventTraceEngine.onClickEventExit();
    }
}
