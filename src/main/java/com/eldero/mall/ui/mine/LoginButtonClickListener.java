/*
 * Forwards a tap on the login button to the login activity's login method, going through the
 * shared single-click base class.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import com.eldero.mall.widget.ClickListenerBase;

class LoginButtonClickListener extends ClickListenerBase {

    final LoginActivity activity;

    LoginButtonClickListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onSingleClick(View v) {
        activity.login();//登录按钮操作
    }
}
