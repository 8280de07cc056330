/*
 * Repeating task that moves the home banner forward one page every 4000 ms (400 * 10) while
 * auto-scrolling is enabled. On each tick it reads the pager's position, stores it plus one in the
 * shared bannerIndex, and signals tehuiHandler with code 1.
 */
package com.eldero.mall.ui.home;

class BannerAutoScrollRunnable implements Runnable {

    final HomeFragment fragment;

    BannerAutoScrollRunnable(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        // When the flag is off the index is left alone, but the task still reschedules itself
        // below, so the loop keeps running while paused.
        if (fragment.autoScrollEnabled) {
            // Resyncs from the pager first so a manual swipe is respected: if the user left page 3
            // showing, the index becomes 3 and then 4.
            fragment.bannerIndex.getAndSet(fragment.mainViewPager.getCurrentItem());
            fragment.bannerIndex.incrementAndGet();
            fragment.tehuiHandler.sendEmptyMessage(1);
        }
        fragment.bannerHandler.postDelayed(fragment.bannerRunnable, 400 * 10);
    }
}
