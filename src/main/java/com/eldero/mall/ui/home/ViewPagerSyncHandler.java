/*
 * Handler that moves the home banner pager to the page stored in the fragment's shared
 * bannerIndex. For example, BannerAutoScrollRunnable advances the index from 3 to 4 and then
 * signals.
 */
package com.eldero.mall.ui.home;

import android.os.Handler;
import android.os.Message;

class ViewPagerSyncHandler extends Handler {

    final HomeFragment fragment;

    ViewPagerSyncHandler(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every message is handled the same way, whatever its code. The pager is moved only when
        // its page differs from the index, which avoids a redundant setCurrentItem call.
        if (fragment.mainViewPager.getCurrentItem() != fragment.bannerIndex.get()) {
            fragment.mainViewPager.setCurrentItem(fragment.bannerIndex.get());
        }
    }
}
