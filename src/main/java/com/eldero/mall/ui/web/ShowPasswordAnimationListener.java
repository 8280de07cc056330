/*
 * Completes the show-password toggle when its animation ends. It aligns the sliding view to the
 * right edge of the reference view, switches to the open eye icon, sets plain text input and sets
 * the fragment's passwordVisible flag to true.
 */
package com.eldero.mall.ui.web;

import android.text.InputType;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.eldero.mall.R;

class ShowPasswordAnimationListener implements Animation.AnimationListener {
    final PasswordToggleClickListener holder;

    ShowPasswordAnimationListener(PasswordToggleClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        RelativeLayout.LayoutParams alabel = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        alabel.addRule(RelativeLayout.ALIGN_RIGHT, R.id.iv_1);
        holder.target.setLayoutParams(alabel);
        holder.eyeIcon.setImageResource(R.drawable.check_pwd_bg);
        // TYPE_CLASS_TEXT alone drops the password variation, so the characters are shown
        // unmasked.
        holder.input.setInputType(InputType.TYPE_CLASS_TEXT);
        if (holder.input.length() > 0) {
            holder.input.setSelection(holder.input.length());
        }
        holder.fragment.passwordVisible = true;
        holder.target.clearAnimation();
    }
}
