/*
 * Handles the two buttons of the cancel-return confirmation dialog. The positive button calls
 * cancelReturn on the activity, reached through the click listener that opened the dialog; the
 * negative button does nothing.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class CancelDialogListener implements DialogClickListener {
    final RefundDetailCancelClickListener dialogListener;

    CancelDialogListener(RefundDetailCancelClickListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onNegativeClick(View v) {

    }

    @Override
    public void onPositiveClick(View v) {
        dialogListener.activity.cancelReturn();
    }
}
