/*
 * Handles a tap on a row of the street list. It stores the tapped name as the selected street,
 * shows it in dark text on the street button, closes the region drawer and posts message 0 to the
 * activity handler, the same message the area listener sends.
 */
package com.eldero.mall.ui.mine.address;

import android.graphics.Color;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddressDistrictClickListener implements View.OnClickListener {
    final String district;
    final AddressEditActivity.StreetAdapter parent;

    AddressDistrictClickListener(AddressEditActivity.StreetAdapter adapter, String str) {
        parent = adapter;
        district = str;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        parent.activity.selectedStreet = district;//街道
        parent.activity.streetBtn.setText(parent.activity.selectedStreet);
        parent.activity.streetBtn.setTextColor(Color.parseColor("#4c4c4c"));//街道文字颜色
        parent.activity.drawerLayout.closeDrawers();//关闭地区选择侧滑
        parent.activity.handler.sendEmptyMessage(0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
