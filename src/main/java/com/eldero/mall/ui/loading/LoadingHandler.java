/*
 * Handler that moves the loading pager to activity.pageIndex whenever a message arrives, whatever
 * the message holds.
 */
package com.eldero.mall.ui.loading;

import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {

    final LoadingActivity activity;

    LoadingHandler(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The pager moves only when the target differs from the current item and lies inside
        // pageViews. For example, with 3 pages a target of 2 moves, but a target of 3 is ignored,
        // so scrolling never runs past the end.
        if (activity.viewPager.getCurrentItem() != activity.pageIndex.get() &&
                activity.pageIndex.get() < activity.pageViews.size()) {
            activity.viewPager.setCurrentItem(activity.pageIndex.get());
        }
    }
}
