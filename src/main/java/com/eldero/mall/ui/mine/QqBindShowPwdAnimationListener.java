/*
 * Completes the show-password toggle when its animation ends: it re-anchors the toggle, shows the
 * checked icon, unmasks the field and sets pwdVisible to true.
 */
package com.eldero.mall.ui.mine;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.eldero.mall.R;

class QqBindShowPwdAnimationListener implements Animation.AnimationListener {
    final QqBindActivity activity;

    QqBindShowPwdAnimationListener(QqBindActivity qqbindactivity) {
        activity = qqbindactivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 7 is RelativeLayout.ALIGN_RIGHT, so the toggle lines up with the right edge of
        // iv_1, the opposite side from the hide listener.
        layoutparams.addRule(7, R.id.iv_1);
        activity.pwdToggleLayout.setLayoutParams(layoutparams);
        activity.pwdToggleImage.setImageResource(R.drawable.check_pwd_bg);
        // 1 is TYPE_CLASS_TEXT with no password variation, so the characters are shown in plain
        // text.
        activity.pwdEditText.setInputType(1);
        // The cursor is put back at the end after the type change, and only when there is text.
        if (activity.pwdEditText.length() > 0)
            activity.pwdEditText.setSelection(activity.pwdEditText.length());
        activity.pwdVisible = true;
        activity.pwdToggleLayout.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
