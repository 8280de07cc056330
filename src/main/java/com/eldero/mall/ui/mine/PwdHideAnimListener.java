/*
 * When the hide animation ends, it aligns the password toggle thumb with the left edge of the iv_1
 * view, switches to the normal background and masks the password field. Only onAnimationEnd acts,
 * and the start and repeat callbacks are ignored.
 */
package com.eldero.mall.ui.mine;

import android.text.InputType;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.eldero.mall.R;

class PwdHideAnimListener implements AnimationListener {
    final LoginActivity activity;

    PwdHideAnimListener(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_1);
        activity.pwdToggleThumb.setLayoutParams(layoutParams);
        activity.pwdToggleBg.setImageResource(R.drawable.check_pwd_normal_bg);
        // Setting the input type can move the cursor, which is why the selection is reset below.
        // The length check skips that reset for an empty field.
        activity.pwdInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);//密码不可见
        if (activity.pwdInput.length() > 0) {
            activity.pwdInput.setSelection(activity.pwdInput.length());//将光标移至文字末尾
        }
        // pwdVisible is the same flag PwdShowAnimListener sets to true, so the two listeners keep
        // it in step with the side the thumb is on.
        activity.pwdVisible = false;//密码状态与图标一致
        activity.pwdToggleThumb.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
