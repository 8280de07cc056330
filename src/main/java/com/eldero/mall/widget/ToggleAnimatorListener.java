/*
 * After a collapse animation ends, limits the ExpandTextView's text view to its collapsed line
 * count; after an expand it does nothing.
 */
package com.eldero.mall.widget;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * 收起动画结束后才限制行数，动画过程中文字不会被提前截断。
 */
class ToggleAnimatorListener extends AnimatorListenerAdapter {
    final ExpandTextView view;

    ToggleAnimatorListener(ExpandTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!view.expanded) {
            view.textView.setMaxLines(view.collapsedLines);
        }
    }
}
