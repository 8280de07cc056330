/*
 * A periodic tick that advances the tehui pager by one page every 4 seconds while auto-scroll is
 * enabled. The page change is requested through a message to customHandler.
 */
package com.eldero.mall.ui.home;

class SecondAutoScrollTask implements Runnable {

    final HomeFragment homeFragment;


    SecondAutoScrollTask(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }


    @Override
    public void run() {
        if (homeFragment.autoScrollEnabled) {
            homeFragment.tehuiIndex.getAndSet(homeFragment.tehuiViewPager.getCurrentItem());
            homeFragment.tehuiIndex.incrementAndGet();
            homeFragment.customHandler.sendEmptyMessage(1);
        }
        // tehuiRunnable is reposted on bannerHandler even when scrolling is disabled, so the tick
        // keeps running.
        homeFragment.bannerHandler.postDelayed(homeFragment.tehuiRunnable, 4 * 1000);
    }
}
