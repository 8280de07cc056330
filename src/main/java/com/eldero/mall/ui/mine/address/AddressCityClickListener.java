/*
 * Click handler for one city row; it hands its stored city name to the activity's onCityClick,
 * wrapped in the click-trace enter and exit calls.
 */
package com.eldero.mall.ui.mine.address;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddressCityClickListener implements View.OnClickListener {
    final String city;
    final AddressEditActivity.CityAdapter parent;

    AddressCityClickListener(AddressEditActivity.CityAdapter adapter, String str) {
        parent = adapter;
        city = str;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        parent.activity.onCityClick(city);//城市选择事件
        NBSEventTraceEngine.onClickEventExit();
    }
}
