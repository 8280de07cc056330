/*
 * Finishes showing the confirm password once the toggle's slide animation ends. It pins the thumb
 * to the right edge of iv_3, switches the track to the checked background, makes the field plain
 * visible text and sets confirmPwdVisible to true. All of this runs in onAnimationEnd, so the flag
 * changes only after the animation completes.
 */
package com.eldero.mall.ui.mine;

import android.text.InputType;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.eldero.mall.R;

/**
 * 显示第二次的密码
 */
class ShowConfirmPwdAnimListener implements Animation.AnimationListener {
    final LookForPwdActivity activity;

    ShowConfirmPwdAnimListener(LookForPwdActivity activity) {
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
        RLParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.iv_3);
        activity.confirmPwdToggleThumb.setLayoutParams(RLParams);
        activity.confirmPwdToggleBg.setImageResource(R.drawable.check_pwd_bg);
        activity.confirmPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_NORMAL);
        // Changing the input type can move the cursor, so it is put back at the end of the text;
        // an empty field is skipped.
        if (activity.confirmPwdEdit.length() > 0) {
            activity.confirmPwdEdit.setSelection(activity.confirmPwdEdit.length());
        }
        activity.confirmPwdVisible = true;
        // Clearing the animation stops its transform from being drawn over the new layout
        // position.
        activity.confirmPwdToggleThumb.clearAnimation();
    }
}
