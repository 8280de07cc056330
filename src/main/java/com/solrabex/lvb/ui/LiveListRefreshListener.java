/*
 * On pull-to-refresh, reloads the live list's home data and then the anchor info, both through the
 * fragment.
 */
package com.solrabex.lvb.ui;

import com.shizhefei.view.coolrefreshview.CoolRefreshView;

class LiveListRefreshListener extends com.shizhefei.view.coolrefreshview.i {

    final LiveListFragment fragment;

    LiveListRefreshListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(CoolRefreshView view) {
        fragment.loadHomeData();
        fragment.loadAnchorInfo();
    }

}
