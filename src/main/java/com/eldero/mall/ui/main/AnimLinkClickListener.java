/*
 * Click handler on the animation dialog that opens the screen the animation data links to and then
 * closes the dialog.
 */
package com.eldero.mall.ui.main;

import android.view.View;

import com.eldero.mall.bean.home.AnimData;
import com.eldero.mall.util.CommonUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AnimLinkClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final AnimData data;

    AnimLinkClickListener(MainActivity activity, AnimData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // This trace enter call is paired with the exit call at the end of the handler, which
        // brackets the navigation and the dismiss.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        CommonUtils.startActivityByType(data.getLinkId(), data.getTempletType() + "", activity.context, activity.pageSource, "");
        activity.animDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
