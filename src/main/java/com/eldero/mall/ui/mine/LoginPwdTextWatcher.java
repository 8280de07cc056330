/*
 * Reacts to each change of the password text by rearranging the show-password toggle and enabling
 * or disabling the next button. A non-empty password shows the clear-password button and places
 * the toggle to its left, while an empty one hides that button and moves the toggle to the
 * parent's right edge. The next button is enabled only when both the password and the user-name
 * field hold text.
 */
package com.eldero.mall.ui.mine;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.eldero.mall.R;
import com.eldero.mall.util.DisplayUtils;
import com.eldero.mall.util.StringUtils2;

class LoginPwdTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPwdTextWatcher(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A new layout params object is built on each change because the two branches use
        // different anchor rules and margins: 23dp beside the clear button, 30dp against the
        // parent edge.
        if (!StringUtils2.isEmpty(s.toString())) {//密码不为空的时候
            activity.clearPwdBtn.setVisibility(View.VISIBLE);//显示清除密码按钮
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.clear_pwd);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.rightMargin = DisplayUtils.dip2px(activity, 23.0F);
            activity.pwdToggleLayout.setLayoutParams(layoutParams);

        } else {//密码为空的时候
            activity.clearPwdBtn.setVisibility(View.GONE);//隐藏清除密码按钮
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.rightMargin = DisplayUtils.dip2px(activity, 30.0F);
            activity.pwdToggleLayout.setLayoutParams(layoutParams);
        }

        // The user-name field is read directly here, so the button state reflects both inputs at
        // the moment the password changes.
        if (!StringUtils2.isEmpty(s.toString()) && !StringUtils2.isEmpty(activity.userNameInput.getText().toString())) {//用户名和密码都有输入时
            activity.nextBtn.setEnabled(true);//下一步按钮可按
            activity.nextBtn.setBackgroundResource(R.drawable.get_code_bg_normal);//下一步按钮背景
            activity.nextBtn.setTextColor(Color.parseColor("#ffffff"));//下一步按钮字体颜色
        } else {
            activity.nextBtn.setEnabled(false);//下一步按钮不可按
            activity.nextBtn.setBackgroundResource(R.drawable.get_code_bg);//下一步按钮背景
            activity.nextBtn.setTextColor(Color.parseColor("#999999"));//下一步按钮字体颜色
        }
    }
}
