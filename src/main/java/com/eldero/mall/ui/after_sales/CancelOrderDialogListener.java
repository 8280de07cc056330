/*
 * Confirmation-dialog callbacks for cancelling an order. Confirming submits the description
 * captured when the dialog was opened, and declining does nothing.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

class CancelOrderDialogListener implements DialogClickListener {
    final CancelOrderClickListener parent;
    final String input;

    CancelOrderDialogListener(CancelOrderClickListener parent, String input) {
        this.parent = parent;
        this.input = input;
    }

    @Override
    public void onPositiveClick(final View v) {
        // input was already trimmed and checked by CancelOrderClickListener.
        parent.activity.submitCancel(input);
    }

    @Override
    public void onNegativeClick(final View v) {// cancel
    }
}
