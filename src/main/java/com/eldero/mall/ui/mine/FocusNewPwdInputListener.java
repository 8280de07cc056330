/*
 * Dialog listener whose positive button moves focus to the new-password field and then opens the
 * soft keyboard on it; the negative button does nothing. Focus is requested first so the keyboard
 * opens for that field.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import com.eldero.mall.widget.dialog.DialogClickListener;

/*
         点击对话框确定按钮后，让第一次密码输入框获取焦点并弹出软键盘
*/
class FocusNewPwdInputListener implements DialogClickListener {
    final LookForPwdActivity activity;

    FocusNewPwdInputListener(LookForPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick(View dialogView) {
        activity.newPwdEdit.requestFocus();
        activity.ShowSoftInput(activity.newPwdEdit);
    }

    @Override
    public void onNegativeClick(View dialogView) {

    }
}
