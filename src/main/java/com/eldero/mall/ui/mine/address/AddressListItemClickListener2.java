/*
 * Per-row click handler: each instance holds one address and, when its row is clicked, asks the
 * list activity to select that address by its id.
 */
package com.eldero.mall.ui.mine.address;

import android.view.View;

import com.eldero.mall.bean.address.RecivInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddressListItemClickListener2 implements View.OnClickListener {

    final AddressListActivity.AddressListItemListener parentListener;
    final RecivInfo info;

    AddressListItemClickListener2(AddressListActivity.AddressListItemListener parentListener,
                                  RecivInfo info) {
        this.parentListener = parentListener;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The activity is reached through the parent listener, so no separate reference to it is
        // kept here.
        parentListener.activity.selectAddress(info.getRecivId());
        NBSEventTraceEngine.onClickEventExit();
    }

}
