/*
 * Handles taps on shortcut entries. The tapped view's tag gives an index into items, and that
 * IndexPlace supplies the template type and link id used for tracking and for navigation.
 */
package com.eldero.mall.ui.home;

import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.bean.home.IndexPlace;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.renrovel.apptrack.AppTrack;

import java.util.ArrayList;

class ShortItemClickListener implements View.OnClickListener {

    final HomeFragment homeFragment;

    final ArrayList items;


    ShortItemClickListener(HomeFragment homeFragment, ArrayList items) {
        this.homeFragment = homeFragment;
        this.items = items;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // Only views with the short_item id are handled. Other clicks pass through the tracing
        // calls and do nothing else.
        if (id == R.id.short_item) {
            // The tag must be an Integer set when the view was built. It is unboxed to pick the
            // entry, so a missing tag would fail here.
            int index = (int) (v.getTag());
            AppTrack.countClick("HomeFragment", "快捷入口",
                    "&templetType=" +
                            ((IndexPlace) items.get(index)).getTempletType()
                            + "&linkId=" +
                            ((IndexPlace) items.get(index)).getLinkId());

            // Tracking runs before openLink, and both receive the same IndexPlace entry.
            homeFragment.trackBannerClick("AppTrack_1956.INDEX_ACTINFO_20",
                    ((IndexPlace) items.get(index)));
            homeFragment.openLink(((IndexPlace) items.get(index)).getLinkId(),
                    ((IndexPlace) items.get(index)).getTempletType(),
                    "index_actinfo_20", "");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
