/*
 * Repeating five-second task that rotates the headline ticker. It hides the first visible child of
 * headLineContentLayout with an upward exit animation, shows the next child with an entry
 * animation, and wraps from the last child back to the first.
 */
package com.eldero.mall.ui.home;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.eldero.mall.R;

class HeadLineFlipRunnable implements Runnable {

    final HomeFragment fragment;

    HeadLineFlipRunnable(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        // Only the first visible child is moved; the break stops the loop after one flip per tick.
        for (int i = 0; i < fragment.headLineContentLayout.getChildCount(); i++) {
            if (fragment.headLineContentLayout.getChildAt(i).getVisibility() == View.VISIBLE) {
                // Example with 3 children: if child 1 is visible, child 2 is shown; if child 2 is
                // visible, the else branch shows child 0. With a single child it animates out and
                // back in and stays visible.
                if (i + 1 < fragment.headLineContentLayout.getChildCount()) {
                    fragment.headLineContentLayout.getChildAt(i).startAnimation(AnimationUtils.loadAnimation(fragment.context, R.anim.self_to_up));
                    fragment.headLineContentLayout.getChildAt(i).setVisibility(View.GONE);
                    fragment.headLineContentLayout.getChildAt(i + 1).startAnimation(AnimationUtils.loadAnimation(fragment.context, R.anim.down_to_self));
                    fragment.headLineContentLayout.getChildAt(i + 1).setVisibility(View.VISIBLE);
                } else {
                    fragment.headLineContentLayout.getChildAt(i).startAnimation(AnimationUtils.loadAnimation(fragment.context, R.anim.self_to_up));
                    fragment.headLineContentLayout.getChildAt(i).setVisibility(View.GONE);
                    fragment.headLineContentLayout.getChildAt(0).startAnimation(AnimationUtils.loadAnimation(fragment.context, R.anim.down_to_self));
                    fragment.headLineContentLayout.getChildAt(0).setVisibility(View.VISIBLE);
                }
                break;
            }
        }
        // The task reschedules itself even when no child was visible, so an empty ticker keeps
        // polling.
        fragment.headLineHandler.postDelayed(fragment.headLineRunnable, 5000);
    }
}
