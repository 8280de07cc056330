/*
 * Attached by BaseActivity.showLoading; when the loading dialog reports a back click, it calls the
 * activity's onBackClick.
 */
package com.eldero.mall.ui.base;

import com.eldero.mall.widget.dialog.ConfirmDialog;

class BaseActivityLoadingCancelListener implements ConfirmDialog.LoadingDialogListener {
    final BaseActivity activity;

    BaseActivityLoadingCancelListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onBackClick() {
        activity.onBackClick();
    }
}
