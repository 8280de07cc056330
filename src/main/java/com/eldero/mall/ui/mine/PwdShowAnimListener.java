/*
 * Mirror of the hide listener: when the show animation ends, the toggle thumb is aligned to the
 * right edge of iv_1, the active background is set, and the password field switches to readable
 * text.
 */
package com.eldero.mall.ui.mine;

import android.text.InputType;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.eldero.mall.R;

class PwdShowAnimListener implements AnimationListener {
    final LoginActivity activity;

    PwdShowAnimListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.iv_1);
        activity.pwdToggleThumb.setLayoutParams(layoutParams);
        activity.pwdToggleBg.setImageResource(R.drawable.check_pwd_bg);
        // Plain TYPE_CLASS_TEXT, without the password variation, makes the characters readable.
        activity.pwdInput.setInputType(InputType.TYPE_CLASS_TEXT);//密码可见
        if (activity.pwdInput.length() > 0) {
            activity.pwdInput.setSelection(activity.pwdInput.length());//将光标移至文字末尾
        }
        // Sets the shared pwdVisible flag to true, the value the hide listener later resets to
        // false.
        activity.pwdVisible = true;//密码状态与图标一致
        activity.pwdToggleThumb.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
