/*
 * Click handler for the animation popup that opens the page named by the AnimData's link id and
 * template type, then dismisses homeFragment.animPopup.
 */
package com.eldero.mall.ui.home;

import android.view.View;

import com.eldero.mall.bean.home.AnimData;
import com.eldero.mall.util.CommonUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AnimDialogClickListener implements View.OnClickListener {

    final HomeFragment homeFragment;
    final AnimData animData;

    AnimDialogClickListener(HomeFragment portalfragment, AnimData animdata) {
        homeFragment = portalfragment;
        animData = animdata;
    }


    public void onClick(View view1) {
        NBSEventTraceEngine.onClickEventEnter(view1, this);
        CommonUtils.startActivityByType(animData.getLinkId(), animData.getTempletType() + "", homeFragment.context, homeFragment.cacheManager, "");
        // Dismissal comes after the navigation call, so the popup closes only if
        // startActivityByType returns normally.
        homeFragment.animPopup.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
