/*
 * Handles a tap on one area row in the address picker. It commits the currently browsed province
 * and city, plus this area, as the selection, then updates the area label, closes the drawer and
 * posts message 0 to the activity handler. A previously chosen street is cleared whenever the
 * committed province, city or area differs from the previous selection.
 */
package com.eldero.mall.ui.mine.address;

import android.graphics.Color;
import android.view.View;

import com.eldero.mall.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddressAreaClickListener implements View.OnClickListener {
    final String area;
    final AddressEditActivity.AreaAdapter parent;

    AddressAreaClickListener(AddressEditActivity.AreaAdapter adapter, String str) {
        parent = adapter;
        area = str;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Reselecting the exact same province, city and area keeps the chosen street, while any
        // change resets it to the gray placeholder.
        if (!(parent.activity.currentProvince.equals(parent.activity.selectedProvince)
                && parent.activity.currentCity.equals(parent.activity.selectedCity)
                && area.equals(parent.activity.selectedArea))) {
            parent.activity.selectedStreet = "";
            parent.activity.streetBtn.setText(R.string.select_street);
            parent.activity.streetBtn.setTextColor(Color.parseColor("#999999"));//未选择灰色
        }
        parent.activity.selectedProvince = parent.activity.currentProvince;
        parent.activity.selectedCity = parent.activity.currentCity;
        parent.activity.selectedArea = area;
        parent.activity.currentArea = area;
        if (parent.activity.selectedProvince.equals(parent.activity.selectedCity)) {//省和市相同
            parent.activity.areaBtn.setText(parent.activity.selectedProvince + " " + parent.activity.selectedArea);//类似北京市 房山区
        } else {
            parent.activity.areaBtn.setText(parent.activity.selectedProvince + " " + parent.activity.selectedCity + " " + parent.activity.selectedArea);//类似广东省 深圳市 南山区
        }
        parent.activity.areaBtn.setTextColor(Color.parseColor("#4c4c4c"));//收货地区文字颜色
        parent.activity.drawerLayout.closeDrawers();//关闭地区选择侧滑
        // Message 0 is posted only after every selection field is set, so the handler sees the new
        // values.
        parent.activity.handler.sendEmptyMessage(0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
