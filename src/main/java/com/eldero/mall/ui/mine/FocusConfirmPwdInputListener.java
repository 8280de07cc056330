/*
 * Dialog listener whose positive button moves focus to the confirm-password field and then opens
 * the soft keyboard on it; the negative button does nothing. Focus is requested first so the
 * keyboard opens for that field.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

/**
 * 点击对话框确定按钮后，让第二次密码输入框获取焦点并弹出软键盘
 */
class FocusConfirmPwdInputListener implements DialogClickListener {
    final LookForPwdActivity activity;

    FocusConfirmPwdInputListener(LookForPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick(View dialogView) {
        activity.confirmPwdEdit.requestFocus();
        activity.ShowSoftInput(activity.confirmPwdEdit);
    }

    @Override
    public void onNegativeClick(View dialogView) {

    }
}
