/*
 * Scrolls horizonRecyclerView right by liveFirstIndex steps of 112dp. For example, index 3 at
 * density 3 scrolls 3 × 336 = 1008px.
 */
package com.eldero.mall.ui.home;

import com.eldero.mall.util.DisplayUtils;

class ScrollPositionRunnable implements Runnable {

    final HomeFragment.ScrollTouchListener section;

    ScrollPositionRunnable(HomeFragment.ScrollTouchListener scrolltouchlistener) {
        section = scrolltouchlistener;
    }


    public void run() {
        section.homeFragment.horizonRecyclerView.scrollBy(DisplayUtils.dpToPx(section.homeFragment.context, 112.0F) *
                section.homeFragment.liveFirstIndex, 0);
    }
}
