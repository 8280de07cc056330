/*
 * On a row's cancel-return tap, opens a ConfirmDialog with no title, the cancel-return message,
 * and ensure and think-again buttons. Its answer goes to CancelReturnDialogCallback, which reads
 * this listener's refund and adapter.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.bean.after_sales.UnionRefund;
import com.eldero.mall.widget.dialog.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CancelReturnDialogClickListener implements View.OnClickListener {
    final UnionRefund refund;
    final ShopRefundListActivity.ShopRefundListAdapter adapter;
    
    CancelReturnDialogClickListener(ShopRefundListActivity.ShopRefundListAdapter adapter, UnionRefund refund) {
        this.adapter = adapter;
        this.refund = refund;
    }
    
    @Override
    public void onClick(View view) {
        // The enter and exit trace calls wrap the handler body, so any added work belongs between
        // them.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        new ConfirmDialog(adapter.context).show(
                null,
                adapter.activity.getString(R.string.cancel_return_dialog_content),
                adapter.activity.getString(R.string.ensure_cancel),
                adapter.activity.getString(R.string.think_again), true,
                new CancelReturnDialogCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
