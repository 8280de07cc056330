/*
 * Share button listener that opens the share screen with the activity's shareInfo title, content,
 * URL and picture. It does nothing when shareInfo is null.
 */
package com.solrabex.lvb.ui;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PlayerShareButtonListener implements View.OnClickListener {
    final LivePlayerActivity activity;

    PlayerShareButtonListener(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.shareInfo != null) {
            Navigator.openShare(activity, activity.shareInfo.shareTitle,
                    activity.shareInfo.shareContent, activity.shareInfo.shareUrl, activity.shareInfo.sharePic);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
