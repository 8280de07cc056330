/*
 * Repeat-password counterpart of ShowPasswordAnimationListener. When the animation ends, it aligns
 * repeatEyeLayout to the right of iv_3, swaps in the check_pwd_bg icon, unmasks
 * repeatPasswordInput and sets repeatPasswordVisible.
 */
package com.eldero.mall.ui.mine;

import android.text.InputType;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.eldero.mall.R;

class ShowRepeatPasswordAnimationListener implements Animation.AnimationListener {
    final RegisterActivity activity;

    ShowRepeatPasswordAnimationListener(RegisterActivity activity) {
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
        // Only iv_3 and the repeat fields are touched, so the first password field keeps its own
        // state.
        params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.iv_3);
        activity.repeatEyeLayout.setLayoutParams(params);
        activity.repeatEyeIcon.setImageResource(R.drawable.check_pwd_bg);
        activity.repeatPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        // The cursor moves to the end of the repeat field, and an empty field skips setSelection.
        if (activity.repeatPasswordInput.length() > 0) {
            activity.repeatPasswordInput.setSelection(activity.repeatPasswordInput.length());
        }
        activity.repeatPasswordVisible = true;
        activity.repeatEyeLayout.clearAnimation();
    }
}
