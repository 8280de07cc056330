/*
 * Loads view animations from resources through Android's AnimationUtils, and defines integer codes
 * that name transition styles.
 */
package com.eldero.mall.base.utils;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Description：跳转动画
 */
public class AnimUtils {
    /**
     * IN_OUT
     */
    public static final int ANIM_IN_OUT = 1;
    /**
     * LEFT_RIGHT
     */
    public static final int ANIM_LEFT_RIGHT = 0;
    /**
     *应用程序退出动画
     */
    public static final int APPLICATION_EXIT_ANIM = 2;

    /**
     * 加载Anim动画
     */
    public static Animation loadAnimation(Context context, int animId) {
        // animId must be an animation resource id, not one of the style codes above;
        // AnimationUtils throws Resources.NotFoundException for an unknown id.
        return AnimationUtils.loadAnimation(context, animId);
    }
}
