/*
 * Click handler that asks the user to confirm receipt of the order. It opens a dialog with the
 * notify title and cancel and ensure buttons.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.bean.order.Order;
import com.eldero.mall.widget.dialog.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderDetailReceiveConfirmListener implements View.OnClickListener {
	final OrderDetailActivity activity;
	final Order order;
	OrderDetailReceiveConfirmListener(OrderDetailActivity activity, Order order) {
		this.activity = activity;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The confirmReceive call itself lives in ReceiveConfirmDialogListener, which reaches
		// activity and order through this listener's fields.
		new ConfirmDialog(activity. context). show(activity. getString(R.string.notify),
				activity. getString(R.string.is_confirm_receiver),
				activity. getString(R.string.cancel),
				activity. getString(R.string.ensure), true,
				new ReceiveConfirmDialogListener(this));
		NBSEventTraceEngine.onClickEventExit();
	}
}
