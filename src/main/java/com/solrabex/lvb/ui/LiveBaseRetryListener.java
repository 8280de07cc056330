package com.solrabex.lvb.ui;

import com.eldero.mall.widget.dialog.ConfirmDialog;

/**
 * Retry action of the loading dialog; it reruns the activity's load-failed handling.
 */
class LiveBaseRetryListener implements ConfirmDialog.LoadingDialogListener {

    final LiveBaseActivity activity;

    LiveBaseRetryListener(LiveBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        activity.onLoadFailed();
    }
}
