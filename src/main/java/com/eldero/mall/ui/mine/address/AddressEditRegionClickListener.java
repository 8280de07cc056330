/*
 * A click here calls openRegionPicker on the activity, inside the trace engine's click enter and
 * exit calls.
 */
package com.eldero.mall.ui.mine.address;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddressEditRegionClickListener implements View.OnClickListener {

    final AddressEditActivity activity;

    AddressEditRegionClickListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.openRegionPicker();
        NBSEventTraceEngine.onClickEventExit();
    }
}
