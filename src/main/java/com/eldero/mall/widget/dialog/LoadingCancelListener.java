/*
 * Cancel handler for ConfirmDialog's spinner loading dialog. It calls onBackClick on the loading
 * listener held at cancel time, if any.
 */
package com.eldero.mall.widget.dialog;

import android.content.DialogInterface;

class LoadingCancelListener implements DialogInterface.OnCancelListener {
    final ConfirmDialog confirmDialog;

    LoadingCancelListener(ConfirmDialog confirmdialog) {
        confirmDialog = confirmdialog;
    }

    public void onCancel(DialogInterface dialogInterface) {
        if (confirmDialog.loadingListener != null) {
            confirmDialog.loadingListener.onBackClick();
        }
    }
}
