/*
 * Click handler for the dispute form that opens the image selector, passing the activity's
 * selectedImages list along with fixed option values.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ApplyDisputeClickListener implements View.OnClickListener {

    final ApplyDisputeActivity activity;

    ApplyDisputeClickListener(final ApplyDisputeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // The enter and exit calls wrap the click so the trace engine records it as one event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Navigator.openImageSelector(activity, activity.selectedImages, 5, true, 1, 2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
