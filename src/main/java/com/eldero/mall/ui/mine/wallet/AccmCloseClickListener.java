/*
 * Handles the close button on MyAccmActivity by finishing the activity, which is the same action
 * as AccmBackClickListener, inside the NBSEventTraceEngine enter and exit calls.
 */
package com.eldero.mall.ui.mine.wallet;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 关闭键的单击处理
 */
class AccmCloseClickListener implements View.OnClickListener {
    final MyAccmActivity activity;

    AccmCloseClickListener(MyAccmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);

        //关闭当前界面
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
