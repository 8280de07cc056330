/*
 * Attached by BaseFragment.showLoadingCancelable; when the loading dialog reports a back click, it
 * calls the fragment's onBackClick.
 */
package com.eldero.mall.ui.base;

import com.eldero.mall.widget.dialog.ConfirmDialog;

class BaseFragmentLoadingCancelListener implements ConfirmDialog.LoadingDialogListener {
    final BaseFragment fragment;

    BaseFragmentLoadingCancelListener(BaseFragment baseFragment) {
        this.fragment = baseFragment;
    }

    @Override
    public void onBackClick() {
        fragment.onBackClick();
    }
}
