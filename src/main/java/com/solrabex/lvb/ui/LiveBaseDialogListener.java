/*
 * Ties the confirm dialog's back button to a live activity: a back press calls that activity's
 * onLoadFailed.
 */
package com.solrabex.lvb.ui;

import com.eldero.mall.widget.dialog.ConfirmDialog;

class LiveBaseDialogListener implements ConfirmDialog.LoadingDialogListener {

    final LiveBaseActivity activity;

    LiveBaseDialogListener(LiveBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClick() {
        activity.onLoadFailed();
    }
}
