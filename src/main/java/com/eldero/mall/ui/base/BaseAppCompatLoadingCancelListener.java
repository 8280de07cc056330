/*
 * Attached by BaseAppCompatActivity.showLoading; when the loading dialog reports a back click, it
 * calls the activity's onBackClick.
 */
package com.eldero.mall.ui.base;

import com.eldero.mall.widget.dialog.ConfirmDialog;

class BaseAppCompatLoadingCancelListener implements ConfirmDialog.LoadingDialogListener {
    final BaseAppCompatActivity activity;

    BaseAppCompatLoadingCancelListener(BaseAppCompatActivity baseAppCompatActivity) {
        this.activity = baseAppCompatActivity;
    }

    @Override
    public void onBackClick() {
        activity.onBackClick();
    }
}
