/*
 * Finishes the hide-password toggle once its animation ends. It moves the sliding view back to the
 * left edge of the reference view, swaps in the normal eye icon, masks the input and records the
 * hidden state on the fragment. The start and repeat callbacks do nothing.
 */
package com.eldero.mall.ui.web;

import android.text.InputType;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.eldero.mall.R;

class HidePasswordAnimationListener implements Animation.AnimationListener {
    final PasswordToggleClickListener holder;

    HidePasswordAnimationListener(PasswordToggleClickListener holder) {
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
        // Aligning left with iv_1 undoes the right alignment that the show listener sets.
        alabel.addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_1);
        holder.target.setLayoutParams(alabel);
        holder.eyeIcon.setImageResource(R.drawable.check_pwd_normal_bg);
        holder.input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // Puts the caret after the last character once the input type has changed, and skips this
        // when the field is empty.
        if (holder.input.length() > 0) {
            holder.input.setSelection(holder.input.length());
        }
        holder.fragment.passwordVisible = false;
        // Clears the finished animation so the view is placed only by its new layout params.
        holder.target.clearAnimation();
    }
}
