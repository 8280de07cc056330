/*
 * Completes the hide-password toggle when its animation ends: it re-anchors the toggle, swaps the
 * icon, masks the field and records the hidden state in pwdVisible.
 */
package com.eldero.mall.ui.mine;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.eldero.mall.R;

class QqBindHidePwdAnimationListener implements Animation.AnimationListener {
    final QqBindActivity activity;

    QqBindHidePwdAnimationListener(QqBindActivity qqbindactivity) {
        activity = qqbindactivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 5 is RelativeLayout.ALIGN_LEFT, so the toggle lines up with the left edge of iv_1,
        // and -2 is WRAP_CONTENT for both sizes.
        layoutparams.addRule(5, R.id.iv_1);
        activity.pwdToggleLayout.setLayoutParams(layoutparams);
        activity.pwdToggleImage.setImageResource(R.drawable.check_pwd_normal_bg);
        // 129 is TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_PASSWORD, which masks the
        // characters.
        activity.pwdEditText.setInputType(129);
        // After the type change the cursor is put back at the end, and an empty field is skipped.
        if (activity.pwdEditText.length() > 0)
            activity.pwdEditText.setSelection(activity.pwdEditText.length());
        activity.pwdVisible = false;
        activity.pwdToggleLayout.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
