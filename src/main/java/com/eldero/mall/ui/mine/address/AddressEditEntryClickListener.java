/*
 * Each row gets its own instance holding that row's RecivInfo; a tap passes it, together with the
 * value 201, to Navigator.openAddressEdit to open the edit screen.
 */
package com.eldero.mall.ui.mine.address;

import android.view.View;

import com.eldero.mall.bean.address.RecivInfo;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddressEditEntryClickListener implements View.OnClickListener {
    final RecivInfo info;
    final AddressListActivity.AddressAdapter parent;

    AddressEditEntryClickListener(AddressListActivity.AddressAdapter adapter, RecivInfo recivInfo) {
        parent = adapter;
        info = recivInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Navigator.openAddressEdit(parent.activity, info, 201);//跳转到地址编辑页面并传相关的值
        NBSEventTraceEngine.onClickEventExit();
    }
}
