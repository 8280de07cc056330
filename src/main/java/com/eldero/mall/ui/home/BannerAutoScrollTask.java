/*
 * A periodic tick that advances the banner pager by one page every 4 seconds while auto-scroll is
 * enabled. The page change is requested through a message to the fragment's extraHandler.
 */
package com.eldero.mall.ui.home;

class BannerAutoScrollTask implements Runnable {

    final HomeFragment homeFragment;


    BannerAutoScrollTask(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }


    @Override
    public void run() {
        if (homeFragment.autoScrollEnabled) {
            homeFragment.customIndex.getAndSet(homeFragment.customViewPager.getCurrentItem());
            homeFragment.customIndex.incrementAndGet();
            homeFragment.extraHandler.sendEmptyMessage(1);
        }
        // customRunnable is reposted whatever the flag says, so the loop keeps ticking while
        // scrolling is paused.
        homeFragment.bannerHandler.postDelayed(homeFragment.customRunnable, 4 * 1000);
    }
}
