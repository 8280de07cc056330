/*
 * Handles a tap on a snowfall flake by ending the home animation, resuming the work held back
 * while it played, and then opening the animation's link.
 */
package com.eldero.mall.ui.home;

import com.eldero.mall.bean.home.AnimData;
import com.eldero.mall.util.CommonUtils;

class AnimFinishListener implements com.eldero.mall.snowfall.SnowView.FlakeClickListener {

    final HomeFragment homeFragment;
    final AnimData animData;

    AnimFinishListener(HomeFragment portalfragment, AnimData animdata) {
        homeFragment = portalfragment;
        animData = animdata;
    }

    public void onFlakeClick() {
        // Same steps as message 30 in HomeMessageHandler: stop the animation, post message 0 to
        // bannerHandler after 4000 ms, start headline scrolling only when there is more than one
        // headline child, then load seckill and group goods.
        homeFragment.stopAnimation();
        homeFragment.bannerHandler.sendEmptyMessageDelayed(0, 4000L);
        if (homeFragment.headLineContentLayout != null && homeFragment.headLineContentLayout.getChildCount() > 1)
            homeFragment.startHeadLineScroll();
        homeFragment.loadSeckill();
        homeFragment.loadGroupGoods();
        CommonUtils.startActivityByType(animData.getLinkId(), animData.getTempletType() + "", homeFragment.context, homeFragment.cacheManager, "");
    }
}
