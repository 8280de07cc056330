/*
 * Completes a show animation for QqBindActivity's confirm-password toggle. It re-anchors
 * confirmToggleLayout, sets the checked icon, unmasks confirmEditText and sets confirmVisible to
 * true.
 */
package com.eldero.mall.ui.mine;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.eldero.mall.R;

class RegisterShowPwdAnimationListener implements Animation.AnimationListener {
    final QqBindActivity activity;

    RegisterShowPwdAnimationListener(QqBindActivity qqbindactivity) {
        activity = qqbindactivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 7 is RelativeLayout.ALIGN_RIGHT, so the toggle moves to iv_8's right edge, the side
        // opposite the hide listener.
        layoutparams.addRule(7, R.id.iv_8);
        activity.confirmToggleLayout.setLayoutParams(layoutparams);
        activity.confirmToggleImage.setImageResource(R.drawable.check_pwd_bg);
        // 1 is TYPE_CLASS_TEXT with no password variation, so the text shows in the clear.
        activity.confirmEditText.setInputType(1);
        // The cursor is restored to the end, and only for a non-empty field.
        if (activity.confirmEditText.length() > 0)
            activity.confirmEditText.setSelection(activity.confirmEditText.length());
        activity.confirmVisible = true;
        activity.confirmToggleLayout.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
