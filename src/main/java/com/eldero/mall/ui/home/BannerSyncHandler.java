/*
 * Moves the banner pager to the index held in customIndex, on the handler's thread.
 */
package com.eldero.mall.ui.home;

import android.os.Handler;
import android.os.Message;

class BannerSyncHandler extends Handler {

    final HomeFragment homeFragment;


    BannerSyncHandler(HomeFragment hf) {
        homeFragment = hf;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // setCurrentItem is called only when the pager is elsewhere, so a repeated message causes
        // no extra page change.
        if (homeFragment.customViewPager.getCurrentItem() != homeFragment.customIndex.get()) {
            homeFragment.customViewPager.setCurrentItem(homeFragment.customIndex.get());
        }
    }
}
