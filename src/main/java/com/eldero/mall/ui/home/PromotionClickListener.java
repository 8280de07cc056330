/*
 * Click handler bound to one page of TehuiPagerAdapter. It counts the click with that entry's
 * template type and link id, then opens the link under source key "index_actinfo_30", mirroring
 * BigImageClickListener but reading homeFragment.tehuiPlaces.
 */
package com.eldero.mall.ui.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.renrovel.apptrack.AppTrack;

class PromotionClickListener implements View.OnClickListener {

    final HomeFragment.TehuiPagerAdapter section;
    /**
     * Index into tehuiPlaces, read when clicked rather than when bound.
     */
    final int position;

    PromotionClickListener(HomeFragment.TehuiPagerAdapter s, int i) {
        section = s;
        position = i;
    }


    public void onClick(View view1) {
        NBSEventTraceEngine.onClickEventEnter(view1, this);
        AppTrack.countClick("HomeFragment", "特惠活动", "&templetType=" + section.homeFragment.tehuiPlaces.get(position).getTempletType() + "&linkId=" + section.homeFragment.tehuiPlaces.get(position).getLinkId());
        section.homeFragment.openLink(section.homeFragment.tehuiPlaces.get(position).getLinkId(),
                section.homeFragment.tehuiPlaces.get(position).getTempletType(),
                "index_actinfo_30", "");
        NBSEventTraceEngine.onClickEventExit();

    }
}
