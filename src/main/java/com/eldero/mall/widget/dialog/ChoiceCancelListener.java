/*
 * Cancel handler for ConfirmDialog's choice dialog. It calls onBackClick on whichever loading
 * listener ConfirmDialog holds at cancel time, if there is one.
 */
package com.eldero.mall.widget.dialog;

import android.content.DialogInterface;

class ChoiceCancelListener implements DialogInterface.OnCancelListener {
    final ConfirmDialog confirmDialog;

    ChoiceCancelListener(ConfirmDialog confirmdialog) {
        confirmDialog = confirmdialog;
    }

    public void onCancel(DialogInterface dialogInterface) {
        if (confirmDialog.loadingListener != null) {
            confirmDialog.loadingListener.onBackClick();
        }
    }
}
