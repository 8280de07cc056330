/*
 * Handler callback that drives the home animation. Message 10 carries a Bundle with a serializable
 * AnimData under "dto" and a path under "path", and it plays only when both are present and the
 * path is non-empty. Message 30 stops the animation and resumes the work held back while it ran.
 */
package com.eldero.mall.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.eldero.mall.bean.home.AnimData;
import com.eldero.mall.util.StringUtils2;

/**
 * 动画及Banner处理器
 */
class HomeMessageHandler implements Handler.Callback {

    final HomeFragment homeFragment;

    HomeMessageHandler(HomeFragment portalfragment) {
        homeFragment = portalfragment;
    }


    public boolean handleMessage(Message message) {
        AnimData animdata;
        // Missing keys yield null from the Bundle and are filtered out by the checks below.
        if (message.what == 10 && (message.getData() != null)) {
            Bundle bundle = message.getData();
            animdata = (AnimData) bundle.getSerializable("dto");
            String s = bundle.getString("path");

            if (animdata != null) {

                if (!StringUtils2.isEmpty(s)
                        ) {
                    homeFragment.playAnimation(animdata, s);

                }
            }
        }
        //隐藏动画
        if (message.what == 30) {
            // Same sequence as AnimFinishListener.onFlakeClick, minus opening a link.
            homeFragment.stopAnimation();
            homeFragment.bannerHandler.sendEmptyMessageDelayed(0, 4000L);
            if (homeFragment.headLineContentLayout != null && homeFragment.headLineContentLayout.getChildCount() > 1)
                homeFragment.startHeadLineScroll();
            homeFragment.loadSeckill();
            homeFragment.loadGroupGoods();

        }
        // Returning false lets the owning Handler's own handleMessage run as well.
        return false;
    }
}
