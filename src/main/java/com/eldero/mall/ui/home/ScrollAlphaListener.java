/*
 * Fades in the search bar background as the page scrolls over the banner.
 */
package com.eldero.mall.ui.home;

import com.eldero.mall.util.CrashHandler;

/**
 * 滚动透明度监听器（搜索栏背景透明度随滚动变化）
 */
class ScrollAlphaListener
        implements com.eldero.mall.widget.ScrollViewExtend.ScrollProgressListener {

    final HomeFragment homeFragment;

    ScrollAlphaListener(HomeFragment portalfragment) {
        homeFragment = portalfragment;
    }

    public void onScroll(int i) {

        CrashHandler.measureView(homeFragment.searchBarLayout);
        CrashHandler.measureView(homeFragment.bannerLayout);

        int j = homeFragment.searchBarLayout.getMeasuredHeight();
        int k = homeFragment.bannerLayout.getMeasuredHeight();
        // Skips until both views report positive measured heights.
        if (j <= 0 || k <= 0)
            return;
        // Alpha = clamp(scroll, 0, banner − bar) / (banner − bar) × 255. Example: banner 600, bar
        // 150, scroll 225 gives 225 / 450 × 255 = 127, and any scroll of 450 or more gives 255.
        float f = k - j;
        int l = Math.max(i, 0);
        l = Math.min(l, k - j);
        i = (int) ((float) l / f * 255F);
        homeFragment.searchBarLayout.getBackground().setAlpha(i);
    }
}
