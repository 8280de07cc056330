/*
 * Finishes the show-password transition on RegisterActivity. When the eye animation ends, it
 * aligns the eye to the right of iv_1, switches to the check_pwd_bg icon and makes the password
 * readable.
 */
package com.eldero.mall.ui.mine;

import android.text.InputType;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.eldero.mall.R;

class ShowPasswordAnimationListener implements Animation.AnimationListener {
    final RegisterActivity activity;

    ShowPasswordAnimationListener(RegisterActivity activity) {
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
        params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.iv_1);
        activity.eyeLayout.setLayoutParams(params);
        activity.eyeIcon.setImageResource(R.drawable.check_pwd_bg);
        // The plain TYPE_CLASS_TEXT, without the password variation, shows the characters;
        // HidePasswordAnimationListener adds the variation back.
        activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        // The cursor moves to the end of the text, and an empty field skips setSelection.
        if (activity.passwordInput.length() > 0) {
            activity.passwordInput.setSelection(activity.passwordInput.length());
        }
        // Setting the flag before clearing the animation keeps the visible state and the field's
        // input type in agreement.
        activity.passwordVisible = true;
        activity.eyeLayout.clearAnimation();
    }
}
