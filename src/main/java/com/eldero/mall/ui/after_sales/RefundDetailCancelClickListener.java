/*
 * Asks the user to confirm cancelling the return request. A click builds a ConfirmDialog with the
 * cancel-return message and the ensure and think-again button texts. The dialog gets a
 * CancelDialogListener, so its positive button ends in the activity's cancelReturn.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.widget.dialog.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 撤销退货申请
 */
class RefundDetailCancelClickListener implements View.OnClickListener {
    final RefundDetailActivity activity;

    RefundDetailCancelClickListener(RefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A new dialog is built on every click, using the activity's stored context.
        ConfirmDialog dialog = new ConfirmDialog(activity.context);
        dialog.show(null, activity.getString(R.string.cancel_return_dialog_content),
                activity.getString(R.string.ensure_cancel),
                activity.getString(R.string.think_again),
                true, new CancelDialogListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
