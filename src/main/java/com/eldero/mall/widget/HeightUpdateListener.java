/*
 * Applies each animated height to the text view of an ExpandTextView through one shared
 * layout-params object.
 */
package com.eldero.mall.widget;

import android.widget.LinearLayout;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * 展开/收起动画的每一帧把当前高度设给文字。
 */
class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ExpandTextView view;
    final LinearLayout.LayoutParams textParams;

    HeightUpdateListener(ExpandTextView view, LinearLayout.LayoutParams textParams) {
        this.view = view;
        this.textParams = textParams;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator built with int values; reusing the params keeps the text
        // view's other layout settings.
        textParams.height = (Integer) animation.getAnimatedValue();
        view.textView.setLayoutParams(textParams);
    }
}
