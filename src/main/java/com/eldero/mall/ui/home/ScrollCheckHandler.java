/*
 * Polls the scroll position to detect when scrolling stops. Each message compares getScrollY with
 * lastScrollY. While the value changes, it posts to scrollTopHandler again after 5 ms and updates
 * the goods counter. Once two readings match, scrolling counts as finished. The back-to-top icon
 * is shown only past toTopThreshold.
 */
package com.eldero.mall.ui.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.eldero.mall.util.DisplayUtils;

/**
 * 滚动检查处理器
 */
class ScrollCheckHandler extends Handler {

    final HomeFragment homeFragment;

    ScrollCheckHandler(HomeFragment portalfragment) {
        homeFragment = portalfragment;
    }


    @Override
    public void handleMessage(Message message) {
        int i = homeFragment.refreshScrollView.getScrollY();

        if (homeFragment.lastScrollY != i) {
            homeFragment.lastScrollY = i;
            // Polling continues only while the position keeps changing, and the first unchanged
            // reading stops re-posting.
            homeFragment.scrollTopHandler.sendMessageDelayed(
                    homeFragment.scrollTopHandler.obtainMessage(), 5L);
            // The counter appears from half a screen before the threshold and is given the visible
            // area's bottom edge, scrollY + view height. A threshold of zero or less hides it.
            if (homeFragment.toTopThreshold > 0 && homeFragment.lastScrollY > homeFragment.toTopThreshold - DisplayUtils.getScreenHeight(homeFragment.context) / 2) {
                homeFragment.updateGoodsCount(i + homeFragment.refreshScrollView.getHeight());
            } else {
                homeFragment.productQtyText.setVisibility(View.GONE);
            }
        } else {
            homeFragment.productQtyText.setVisibility(View.GONE);
            //ScrollView滚动完毕
            if (homeFragment.isTopScrolling) {
                // The new Handler uses the current thread's looper, and after 1000 ms
                // DelayedScrollCheckRunnable calls scrollToTop.
                Handler handler = new Handler();
                handler.postDelayed(new DelayedScrollCheckRunnable(this), 1000L);

            }
        }
        if (homeFragment.toTopThreshold > 0 && homeFragment.lastScrollY > homeFragment.toTopThreshold) {
            homeFragment.toTopIcon.setVisibility(View.VISIBLE);
        } else {
            homeFragment.toTopIcon.setVisibility(View.GONE);
        }

    }
}
