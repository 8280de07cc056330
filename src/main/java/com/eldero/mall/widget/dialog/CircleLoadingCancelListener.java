/*
 * Cancel handler for ConfirmDialog's circular loading dialog. On a back-key cancel it calls
 * onBackClick on the loading listener held at that moment, if any.
 */
package com.eldero.mall.widget.dialog;

import android.content.DialogInterface;

class CircleLoadingCancelListener implements DialogInterface.OnCancelListener {
    final ConfirmDialog confirmDialog;

    CircleLoadingCancelListener(ConfirmDialog confirmdialog) {
        confirmDialog = confirmdialog;
    }

    public void onCancel(DialogInterface dialogInterface) {
        if (confirmDialog.loadingListener != null) {
            confirmDialog.loadingListener.onBackClick();
        }
    }
}
