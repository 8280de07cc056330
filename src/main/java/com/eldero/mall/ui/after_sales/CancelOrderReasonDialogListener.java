/*
 * Handles confirming the reason picker. It looks up the reason at the index last stored by the
 * wheel listener and shows that reason's description in the selector.
 */
package com.eldero.mall.ui.after_sales;

import android.content.DialogInterface;

import com.eldero.mall.bean.after_sales.Reason;

import java.util.List;

class CancelOrderReasonDialogListener implements DialogInterface.OnClickListener {
    final CancelOrderActivity activity;
    final List reasons;

    CancelOrderReasonDialogListener(CancelOrderActivity activity, List reasons) {
        this.activity = activity;
        this.reasons = reasons;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // which is ignored, and the choice comes from selectedReasonIndex.
        activity.selectedReason = (Reason) reasons.get(activity.selectedReasonIndex);
        activity.reasonSelector.setText(activity.selectedReason.getRsnDesc());
    }
}
