/*
 * Page-change listener for the loading pager: it updates the indicator dots and, on the last page,
 * either ends auto-scroll and schedules the exit or waits for a tap, depending on loadingType.
 */
package com.eldero.mall.ui.loading;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.eldero.mall.R;

class LoadingPageChangeListener implements ViewPager.OnPageChangeListener {

    final LoadingActivity activity;

    LoadingPageChangeListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only the dot at the selected position gets the selected drawable and all others get the
        // unselected one; a null dots array skips this step.
        if (activity.dotViews != null) {
            for (int i = 0; i < activity.dotViews.length; i++) {
                if (i == position) {
                    activity.dotViews[i].setBackgroundResource(R.drawable.dot_shape_select);
                } else {
                    activity.dotViews[i].setBackgroundResource(R.drawable.dot_shape_unselect);
                }
            }
        }
        // On the last page, type 2 stops auto-scrolling and leaves loading one second later, while
        // type 1 waits for the user to tap that page.
        if (position == activity.pageViews.size() - 1) {
            if (activity.loadingType == 2) {
                activity.autoScrollHandler.removeCallbacks(activity.autoScrollRunnable);
            }
            // The last page view must be an ImageView, or the cast throws ClassCastException.
            if (activity.loadingType == 1) {
                ((ImageView) activity.pageViews.get(position)).setOnClickListener(new LoadingPageClickListener(this));
            }
            if (activity.loadingType == 2) {
                activity.delayHandler.postDelayed(new LoadingDelayedRunnable(this), 1000);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
