/*
 * When the reason dialog is confirmed, takes the reason at the wheel-chosen reasonIndex from the
 * activity's list. It stores that reason as current and shows its description in the selector.
 */
package com.eldero.mall.ui.after_sales;

import android.content.DialogInterface;

import com.eldero.mall.bean.after_sales.Reason;

class ReasonConfirmListener implements DialogInterface.OnClickListener {
    final ApplyRefundActivity activity;
    
    ReasonConfirmListener(ApplyRefundActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.reason = activity.reasons.get(activity.reasonIndex);
        activity.reasonSelector.setText(activity.reason.getRsnDesc());
    }
}
