/*
 * Handles a tap on an address row's delete control by opening a confirmation dialog. The dialog
 * has an empty title, the delete prompt, and cancel and ensure buttons. It receives an
 * AddressListDeleteListener built from this listener, which gives that listener access to this
 * row's info and parent adapter.
 */
package com.eldero.mall.ui.mine.address;

import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.bean.address.RecivInfo;
import com.eldero.mall.widget.dialog.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AddressDeleteClickListener implements View.OnClickListener {
    final RecivInfo info;
    final AddressListActivity.AddressAdapter parent;

    AddressDeleteClickListener(AddressListActivity.AddressAdapter adapter, RecivInfo recivInfo) {
        parent = adapter;
        info = recivInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new ConfirmDialog(parent.activity.context)
                .show(
                        "",
                        parent.activity.getString(R.string.address_delete),
                        parent.activity
                                .getString(R.string.cancel),
                        parent.activity.getString(R.string.ensure), true,
                        new AddressListDeleteListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
