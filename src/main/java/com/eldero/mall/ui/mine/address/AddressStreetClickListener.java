/*
 * Click handler bound to a ProvinceAdapter row; its stored street string goes to the activity's
 * onProvinceClick, between the click-trace enter and exit calls.
 */
package com.eldero.mall.ui.mine.address;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddressStreetClickListener implements View.OnClickListener {
    final String street;
    final AddressEditActivity.ProvinceAdapter parent;

    AddressStreetClickListener(AddressEditActivity.ProvinceAdapter adapter, String str) {
        parent = adapter;
        street = str;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        parent.activity.onProvinceClick(street);
        NBSEventTraceEngine.onClickEventExit();
    }
}
