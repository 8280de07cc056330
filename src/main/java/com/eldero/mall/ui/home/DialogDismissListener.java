/*
 * Click handler that only dismisses homeFragment.animPopup, inside the click-trace enter and exit
 * calls. Unlike AnimDialogClickListener, it opens no link.
 */
package com.eldero.mall.ui.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DialogDismissListener implements View.OnClickListener {

    final HomeFragment homeFragment;

    DialogDismissListener(HomeFragment portalfragment) {
        homeFragment = portalfragment;
    }


    public void onClick(View view1) {
        NBSEventTraceEngine.onClickEventEnter(view1, this);
        homeFragment.animPopup.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
