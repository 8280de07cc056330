/*
 * Click listener that opens the share screen from the player's shareInfo title, content, URL and
 * picture. A null shareInfo makes the click a no-op.
 */
package com.solrabex.lvb.ui;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PlayerShareClickListener implements View.OnClickListener {

    final LivePlayerActivity activity;

    PlayerShareClickListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (activity.shareInfo != null) {
            Navigator.openShare(activity, activity.shareInfo.shareTitle,
                    activity.shareInfo.shareContent, activity.shareInfo.shareUrl, activity.shareInfo.sharePic);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
