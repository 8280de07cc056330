/*
 * Finishes the hide-password transition on RegisterActivity. When the eye animation ends, it moves
 * the eye layout back, swaps in the normal eye icon and masks the password field again.
 */
package com.eldero.mall.ui.mine;

import android.text.InputType;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.eldero.mall.R;

class HidePasswordAnimationListener implements Animation.AnimationListener {
    final RegisterActivity activity;

    HidePasswordAnimationListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Aligning the eye layout's left edge with iv_1 gives the hidden position, while
        // ShowPasswordAnimationListener aligns the right edge instead.
        params.addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_1);
        activity.eyeLayout.setLayoutParams(params);
        activity.eyeIcon.setImageResource(R.drawable.check_pwd_normal_bg);
        // Adding TYPE_TEXT_VARIATION_PASSWORD to the text class is what masks the characters;
        // ShowPasswordAnimationListener sets the plain class without it.
        activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The cursor is placed after the last character so typing continues at the end; an empty
        // field skips setSelection.
        if (activity.passwordInput.length() > 0)
            activity.passwordInput.setSelection(activity.passwordInput
                    .length());
        // The flag records the masked state so the next toggle knows which direction to animate
        // from.
        activity.passwordVisible = false;
        activity.eyeLayout.clearAnimation();
    }
}
