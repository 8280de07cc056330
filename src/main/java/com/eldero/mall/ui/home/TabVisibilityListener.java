/*
 * Shows or hides the rl_search view as the refresh view's status changes. Status 1 hides it,
 * status 3 shows it, and any other status leaves it unchanged.
 */
package com.eldero.mall.ui.home;

import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.view.RefreshScrollView;

/**
 * 刷新状态监听器（根据状态显示或隐藏搜索栏）
 */
class TabVisibilityListener implements RefreshScrollView.StatusListener {

    final HomeFragment homeFragment;

    TabVisibilityListener(HomeFragment portalfragment) {
        homeFragment = portalfragment;
    }


    @Override
    public void onStatusChanged(int i) {
        switch (i) {
            // The default label comes first but runs only for unmatched values, since case order
            // does not affect matching.
            default:
                break;
            case 1:
                homeFragment.findView(R.id.rl_search).setVisibility(View.GONE);
                break;
            case 3:
                homeFragment.findView(R.id.rl_search).setVisibility(View.VISIBLE);

                break;
        }
    }
}
