/*
 * Item-click handler for the brand hall that, for the tapped position, counts a click tagged with
 * template type and link id and opens the link under source key "index_actinfo_brandhall".
 */
package com.eldero.mall.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.eldero.mall.bean.home.EventInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.renrovel.apptrack.AppTrack;

import java.util.ArrayList;

/**
 * 品牌馆点击监听器
 */
class BrandHallClickListener implements android.widget.AdapterView.OnItemClickListener {

    final HomeFragment homeFragment;

    /**
     * Raw list of EventInfo items. The AdapterView position is used directly as its index, so this
     * list must follow the adapter's item order.
     */
    final ArrayList events;

    BrandHallClickListener(HomeFragment portalfragment, ArrayList arraylist) {
        homeFragment = portalfragment;
        events = arraylist;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, i, this);
        AppTrack.countClick("HomeFragment", "品牌馆", "&templetType=" + ((EventInfo) events.get(i)).getTemplateType() + "&linkId=" + ((EventInfo) events.get(i)).getLinkId());
        // The template type is turned into a string with a StringBuilder, because openLink takes
        // it here as text.
        homeFragment.openLink(((EventInfo) events.get(i)).getLinkId(), (new StringBuilder()).append(((EventInfo) events.get(i)).getTemplateType()).toString(), "index_actinfo_brandhall", "");
        NBSEventTraceEngine.onItemClickExit();
    }
}
