/*
 * Plays the slide animation of a password show/hide switch on its thumb and attaches the matching
 * end listener, so callers change the field and their visible flag only when the animation ends.
 */
package com.eldero.mall.ui.mine;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.eldero.mall.R;

/**
 * 密码显示/隐藏开关：滑块播放动画，动画结束时由各页的监听切换输入框与显示状态。
 */
final class PwdToggle {

    private PwdToggle() {
    }

    /**
     * @param thumb   开关的滑块
     * @param visible 密码当前是否显示
     * @param show    显示动画结束时的监听
     * @param hide    隐藏动画结束时的监听
     */
    static void toggle(View thumb, boolean visible, Animation.AnimationListener show,
                       Animation.AnimationListener hide) {
        // A visible password plays check_pwd_translate_1 with the hide listener, and a hidden one
        // plays check_pwd_translate with the show listener.
        Animation animation = AnimationUtils.loadAnimation(thumb.getContext(),
                visible ? R.anim.check_pwd_translate_1 : R.anim.check_pwd_translate);
        animation.setAnimationListener(visible ? hide : show);
        thumb.startAnimation(animation);
    }
}
