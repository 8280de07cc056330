/*
 * Handles the choice dialog's close button. It dismisses the shared alert dialog first, then calls
 * the dismiss listener passed with the latest showChoiceDialog call, if any. All of this happens
 * between click-tracing enter and exit calls.
 */
package com.eldero.mall.widget.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CloseClickListener implements android.view.View.OnClickListener {
    final ConfirmDialog confirmDialog;
    final com.eldero.mall.widget.dialog.ConfirmDialog.DialogDismissListener dismissListener;

    CloseClickListener(ConfirmDialog confirmdialog, com.eldero.mall.widget.dialog.ConfirmDialog.DialogDismissListener dialogdismisslistener) {
        confirmDialog = confirmdialog;
        dismissListener = dialogdismisslistener;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        confirmDialog.alertDialog.dismiss();
        if (dismissListener != null) {

            dismissListener.onDismiss();

        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
