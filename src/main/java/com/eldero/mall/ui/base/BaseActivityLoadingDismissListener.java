/*
 * Attached by BaseActivity.showLoadingCancelable; passes the cancelable loading dialog's back
 * callback on to the activity's onBackClick.
 */
package com.eldero.mall.ui.base;

import com.eldero.mall.widget.dialog.ConfirmDialog;

class BaseActivityLoadingDismissListener implements ConfirmDialog.LoadingDialogListener {
    final BaseActivity activity;

    BaseActivityLoadingDismissListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onBackClick() {
        activity.onBackClick();
    }
}
