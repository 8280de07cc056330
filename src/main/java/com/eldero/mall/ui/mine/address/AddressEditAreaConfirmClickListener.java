/*
 * Confirms the region chosen in the picker: the click goes through only when province, city and
 * district are all set, otherwise a toast asks for a selection.
 */
package com.eldero.mall.ui.mine.address;

import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddressEditAreaConfirmClickListener implements View.OnClickListener {

    final AddressEditActivity activity;

    AddressEditAreaConfirmClickListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Any one of the three being empty blocks the confirm, so confirmRegion is never reached
        // with a partial region.
        if (StringUtils2.isEmpty(activity.province)
                || StringUtils2.isEmpty(activity.city)
                || StringUtils2.isEmpty(activity.district)) {
            activity.showToast(R.string.select_area_null);
        } else {
            activity.confirmRegion();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
