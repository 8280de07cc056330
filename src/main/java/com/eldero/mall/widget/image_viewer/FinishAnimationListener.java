/*
 * When the exit animation ends, finishes the viewer activity and passes 0, 0 to
 * overridePendingTransition so closing adds no window transition of its own.
 */
package com.eldero.mall.widget.image_viewer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FinishAnimationListener extends AnimatorListenerAdapter {

    final ImageViewerActivity activity;

    FinishAnimationListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }
}
