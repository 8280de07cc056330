/*
 * Click handler that sets MyPcardActivity.activating to true and then opens the activation screen
 * through Navigator. The flag is set before navigating, so it is already true when that screen
 * opens, and nothing here resets it.
 */
package com.eldero.mall.ui.mine.wallet;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PcardSubmitClickListener implements View.OnClickListener {
    final MyPcardActivity activity;

    PcardSubmitClickListener(MyPcardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);

        //激活状态标识设置为激活
        activity.activating = true;

        //打开激活界面
        Navigator.openActivatePcard(activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
