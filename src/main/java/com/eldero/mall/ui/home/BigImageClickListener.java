/*
 * Click handler bound to one banner page of BannerPagerAdapter. It records the click with that
 * entry's template type and link id, then opens the link through homeFragment.openLink under
 * source key "index_actinfo_10".
 */
package com.eldero.mall.ui.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.renrovel.apptrack.AppTrack;

/**
 * 位置大图点击监听器
 */
class BigImageClickListener implements View.OnClickListener {

    final HomeFragment.BannerPagerAdapter section;
    /**
     * Index into homeFragment.bannerPlaces, read at click time, so it must still be in range if
     * the list changes after binding.
     */
    final int position;

    BigImageClickListener(HomeFragment.BannerPagerAdapter s, int i) {
        section = s;
        position = i;
    }


    public void onClick(View view1) {
        NBSEventTraceEngine.onClickEventEnter(view1, this);
        AppTrack.countClick("HomeFragment", "大图", "&templetType=" + section.homeFragment.bannerPlaces.get(position).getTempletType() + "&linkId=" + section.homeFragment.bannerPlaces.get(position).getLinkId());
        section.homeFragment.openLink(section.homeFragment.bannerPlaces.get(position).getLinkId(),
                section.homeFragment.bannerPlaces.get(position).getTempletType(),
                "index_actinfo_10", "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
