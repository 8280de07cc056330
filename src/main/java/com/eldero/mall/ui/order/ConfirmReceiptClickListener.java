/*
 * Asks the user to confirm receipt of one order. A click shows a ConfirmDialog built from the
 * adapter's context and the activity's strings, and the dialog's callbacks go to a
 * ConfirmReceiptDialogListener, which reads back this listener's adapter and order.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.bean.order.Order;
import com.eldero.mall.widget.dialog.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ConfirmReceiptClickListener implements View.OnClickListener {
    final OrderListActivity.OrderListAdapter adapter;
    final Order order;

    ConfirmReceiptClickListener(OrderListActivity.OrderListAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls wrap the whole handler, so the dialog setup is recorded
        // as one click event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new ConfirmDialog(adapter.context).show(adapter.activity.getString(R.string
                        .notify),
                adapter.activity.getString(R.string.is_confirm_receiver), adapter.activity
                        .getString(R.string.cancel),
                adapter.activity.getString(R.string.ensure), true, new
                        ConfirmReceiptDialogListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
