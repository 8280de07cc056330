/*
 * Moves the tehui pager to the index stored in tehuiIndex, on the handler's thread.
 */
package com.eldero.mall.ui.home;

import android.os.Handler;
import android.os.Message;

class SecondSyncHandler extends Handler {

    final HomeFragment homeFragment;


    SecondSyncHandler(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The pager is moved only when its current item differs, so a repeated message makes no
        // extra page change.
        if (homeFragment.tehuiViewPager.getCurrentItem() != homeFragment.tehuiIndex.get()) {
            homeFragment.tehuiViewPager.setCurrentItem(homeFragment.tehuiIndex.get());
        }
    }
}
