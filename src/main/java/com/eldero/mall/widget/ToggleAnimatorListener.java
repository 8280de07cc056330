package com.eldero.mall.widget;

import com.nineoldandroids.animation.Animator;

/**
 * 收起动画结束后才限制行数，动画过程中文字不会被提前截断。
 */
class ToggleAnimatorListener implements Animator.AnimatorListener {
    final ExpandTextView view;

    ToggleAnimatorListener(ExpandTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!view.expanded) {
            view.textView.setMaxLines(view.collapsedLines);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
