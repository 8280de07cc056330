/*
 * Scrolls the fragment's horizontal list by liveFirstIndex slots of 112 dp each. Example: an index
 * of 3 scrolls 336 dp, converted to pixels.
 */
package com.eldero.mall.ui.home;

import com.eldero.mall.util.DisplayUtils;

class BrandScrollTask implements Runnable {

    final HomeFragment homeFragment;


    BrandScrollTask(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }


    @Override
    public void run() {
        homeFragment.horizonRecyclerView.scrollBy(DisplayUtils.dp2px
                (homeFragment.context, 112) * homeFragment.liveFirstIndex, 0);
    }
}
