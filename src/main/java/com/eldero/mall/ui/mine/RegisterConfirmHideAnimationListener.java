/*
 * Completes a hide animation for RegisterActivity's password toggle. It re-anchors the toggle,
 * sets the normal icon, masks passwordEditText and sets repeatPasswordVisible to false.
 */
package com.eldero.mall.ui.mine;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.eldero.mall.R;

class RegisterConfirmHideAnimationListener implements Animation.AnimationListener {
    final RegisterActivity activity;

    RegisterConfirmHideAnimationListener(RegisterActivity registeractivity) {
        activity = registeractivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 5 is RelativeLayout.ALIGN_LEFT against iv_3, and -2 is WRAP_CONTENT for width and
        // height.
        layoutparams.addRule(5, R.id.iv_3);
        activity.pwdToggleLayout.setLayoutParams(layoutparams);
        activity.pwdToggleImage.setImageResource(R.drawable.check_pwd_normal_bg);
        // 129 is TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD, which masks the
        // characters.
        activity.passwordEditText.setInputType(129);
        // The cursor returns to the end of the text, and an empty field is skipped.
        if (activity.passwordEditText.length() > 0)
            activity.passwordEditText.setSelection(activity.passwordEditText.length());
        activity.repeatPasswordVisible = false;
        activity.pwdToggleLayout.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
