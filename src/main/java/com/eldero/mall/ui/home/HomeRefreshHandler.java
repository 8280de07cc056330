/*
 * Handler that completes a pending pull-to-refresh or, when none is pending, tells the page script
 * the animation finished.
 */
package com.eldero.mall.ui.home;

import android.os.Handler;
import android.os.Message;

import com.eldero.mall.util.StringUtils2;
import com.eldero.mall.prefs.EncryptedPrefs;

/**
 * 刷新、动画执行状态处理器
 */
class HomeRefreshHandler extends Handler {

    final HomeFragment homeFragment;

    HomeRefreshHandler(HomeFragment portalfragment) {
        homeFragment = portalfragment;
    }


    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

        // With a refresh pending, it completes the refresh and clears the flag. If an animation is
        // showing, it marks the first play as done. It sends "fresh" to the script only when the
        // stored home_animation_type is "10".
        if (homeFragment.pendingRefresh) {
            homeFragment.refreshScrollView.refreshComplete();// 刷新完毕！
            homeFragment.pendingRefresh = false;
            if (homeFragment.animShowing) {
                homeFragment.animFirstPlay = false;
            }
            String s = EncryptedPrefs.getEncrypted(homeFragment.context, "hao24",
                    "home_animation_type");
            if (!StringUtils2.isEmpty(s) && s.equals("10")) {
                homeFragment.mainObserver.callJs("fresh", "");
            }
        } else if (homeFragment.animFinishPending) {
            homeFragment.mainObserver.callJs("finish", "");
        }
    }
}
