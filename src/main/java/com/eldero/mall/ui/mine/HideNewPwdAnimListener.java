/*
 * Finishes hiding the new password once the toggle's slide animation ends. It pins the thumb to
 * the left edge of iv_1, switches the track to the normal background, returns the field to masked
 * password input and sets newPwdVisible to false. All of this runs in onAnimationEnd, so the flag
 * changes only after the animation completes.
 */
package com.eldero.mall.ui.mine;

import android.text.InputType;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.eldero.mall.R;

/**
 * 隐藏第一次的密码
 */
class HideNewPwdAnimListener implements Animation.AnimationListener {
    final LookForPwdActivity activity;

    HideNewPwdAnimListener(LookForPwdActivity activity) {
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
        RelativeLayout.LayoutParams RLParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        RLParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_1);
        activity.newPwdToggleThumb.setLayoutParams(RLParams);
        activity.newPwdToggleBg.setImageResource(R.drawable.check_pwd_normal_bg);
        activity.newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Changing the input type can move the cursor, so it is put back at the end of the text;
        // an empty field is skipped.
        if (activity.newPwdEdit.length() > 0) {
            activity.newPwdEdit.setSelection(activity.newPwdEdit.length());
        }
        activity.newPwdVisible = false;
        // Clearing the animation stops its transform from being drawn over the new layout
        // position.
        activity.newPwdToggleThumb.clearAnimation();
    }
}
