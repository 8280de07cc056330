/*
 * Click handler for one custom-topic page in the home pager. It records the click in two trackers,
 * then opens the topic's link. It reaches the fragment through the adapter it was built with.
 */
package com.eldero.mall.ui.home;

import android.view.View;

import com.eldero.mall.bean.home.IndexPlace;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.renrovel.apptrack.AppTrack;

class IndexPlaceClickListener implements View.OnClickListener {
    /**
     * The adapter is held only to reach its fragment's customPlaces.
     */
    final HomeFragment.CustomPagerAdapter holder;

    /**
     * A fixed position in customPlaces. The entry is looked up again on every click, so it
     * reflects whatever the list holds at that moment.
     */
    final int index;

    IndexPlaceClickListener(HomeFragment.CustomPagerAdapter adapter, int index) {
        holder = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The click is counted with the template type and link id joined as a query-style string.
        AppTrack.countClick("HomeFragment", "自定义专题", "&templetType=" + holder.fragment.customPlaces.get(index).getTempletType() + "&linkId=" + holder.fragment.customPlaces.get(index).getLinkId());
        holder.fragment.trackBannerClick("自定义专题", holder.fragment.customPlaces.get(index));
        // The link id and template type choose the destination; "80" and an empty string are
        // passed through as the last two arguments.
        holder.fragment.openLink(holder.fragment.customPlaces.get(index).getLinkId(), holder.fragment.customPlaces.get(index).getTempletType(), "80", "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
