/*
 * Toggles password visibility with an animation. On click it reads the fragment's passwordVisible
 * flag and starts the show or hide translate animation on the target view. The state change is
 * left to the listener's end callback. Because the flag flips only after the animation ends, a
 * second click during the animation sees the old state and starts the same direction again.
 */
package com.eldero.mall.ui.web;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.eldero.mall.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 密码显隐按钮点击监听器
 */
class PasswordToggleClickListener implements View.OnClickListener {
    final WebFragment fragment;
    /**
     * target is the view that slides, and eyeIcon is the image swapped when the animation ends.
     */
    final ImageView target;
    final ImageView eyeIcon;
    final EditText input;

    PasswordToggleClickListener(WebFragment fragment, ImageView target, ImageView eyeIcon, EditText input) {
        this.fragment = fragment;
        this.target = target;
        this.eyeIcon = eyeIcon;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Animation animation;
        // False runs the show animation, and true runs the hide animation.
        if (!fragment.passwordVisible) {
            animation = AnimationUtils.loadAnimation(fragment.context, R.anim.check_pwd_translate);
            animation.setAnimationListener(new ShowPasswordAnimationListener(this));
            target.startAnimation(animation);
        } else if (fragment.passwordVisible) {
            animation = AnimationUtils.loadAnimation(fragment.context, R.anim.check_pwd_translate_1);
            animation.setAnimationListener(new HidePasswordAnimationListener(this));
            target.startAnimation(animation);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
