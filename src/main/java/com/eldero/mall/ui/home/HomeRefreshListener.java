/*
 * Pull-to-refresh entry point that resets home screen state and reissues the home requests. It
 * sets pendingRefresh so HomeRefreshHandler can later complete the refresh. It then stops the two
 * countdown runnables, hides the loading, top and bottom layouts and restarts goods paging.
 * Finally it fires the background, index, location, seckill, brand, notice and group-goods loads,
 * plus a stored-credential login that refreshes the unread count.
 */
package com.eldero.mall.ui.home;

import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.navigation.SessionManager;
import com.eldero.mall.view.RefreshScrollView;

import java.util.ArrayList;

/**
 * 刷新监听器
 */
class HomeRefreshListener implements RefreshScrollView.RefreshListener {

    final HomeFragment homeFragment;

    HomeRefreshListener(HomeFragment portalfragment) {
        homeFragment = portalfragment;
    }


    public void onRefresh() {
        homeFragment.pendingRefresh = true;
        homeFragment.spikeHandler.removeCallbacks(homeFragment.spikeRunnable);
        homeFragment.ptCountdownHandler.removeCallbacks(homeFragment.ptCountdownRunnable);
        // The search bar goes transparent again, and ScrollAlphaListener fades it back in while
        // scrolling.
        homeFragment.searchBarLayout.getBackground().setAlpha(0);
        // The unread dot is cleared, and MessageRedCallback sets it again only if the new count is
        // positive.
        homeFragment.messageIcon.setImageResource(R.drawable.msg_icon_no_point);
        // After these two checks the list is non-null and empty, so the adapter redraws with no
        // goods until new data arrives.
        if (homeFragment.basisGoodsList != null && homeFragment.basisGoodsList.size() > 0) {
            homeFragment.basisGoodsList.clear();
        }
        if (homeFragment.basisGoodsList == null) {
            homeFragment.basisGoodsList = new ArrayList<>();
        }
        homeFragment.forYourselfAdapter.notifyDataSetChanged();
        homeFragment.loadingLayout.setVisibility(View.GONE);
        homeFragment.bottomLayout.setVisibility(View.GONE);
        homeFragment.topLayout.setVisibility(View.GONE);

        // Paging restarts at page 1, with more goods assumed available.
        homeFragment.hasMoreGoods = true;
        homeFragment.pageIndex = 1;

        //获取不同背景图片
        homeFragment.loadBackground();
        homeFragment.loadHomeIndex("fresh");
        //自定义菜单
        homeFragment.switchLocation(homeFragment.locationState);
        homeFragment.loadSeckill();
        homeFragment.loadBrand();
        homeFragment.loadNotices();
        homeFragment.loadGroupGoods();

        SessionManager.getInstance().loginWithStoredCredentials(homeFragment.cacheManager, new RefreshCustomerCallback(this));

    }
}
