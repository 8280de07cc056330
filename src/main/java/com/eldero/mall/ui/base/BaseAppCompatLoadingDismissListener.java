/*
 * Attached by BaseAppCompatActivity.showLoadingCancelable; hands the cancelable loading dialog's
 * back callback on to the activity's onBackClick.
 */
package com.eldero.mall.ui.base;

import com.eldero.mall.widget.dialog.ConfirmDialog;

class BaseAppCompatLoadingDismissListener implements ConfirmDialog.LoadingDialogListener {
    final BaseAppCompatActivity activity;

    BaseAppCompatLoadingDismissListener(BaseAppCompatActivity baseAppCompatActivity) {
        this.activity = baseAppCompatActivity;
    }

    @Override
    public void onBackClick() {
        activity.onBackClick();
    }
}
