/*
 * Confirm handler for the picked-reason dialog. It looks up pickedReasons at pickedIndex, saves
 * the result as pickedReason, and writes its description into the reason selector.
 */
package com.eldero.mall.ui.after_sales;

import android.content.DialogInterface;

class ReasonDialogConfirmListener implements DialogInterface.OnClickListener {
    final ApplyRefundActivity activity;
    
    ReasonDialogConfirmListener(ApplyRefundActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pickedReason = activity.pickedReasons.get(activity.pickedIndex);
        activity.reasonSelector.setText(activity.pickedReason.getRsnDesc());
    }
}
