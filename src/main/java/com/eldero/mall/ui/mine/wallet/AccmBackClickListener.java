/*
 * Handles the back button on MyAccmActivity by finishing the activity, with the click wrapped in
 * the NBSEventTraceEngine enter and exit calls.
 */
package com.eldero.mall.ui.mine.wallet;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 后退键的单击处理
 */
class AccmBackClickListener implements View.OnClickListener {
    final MyAccmActivity activity;

    AccmBackClickListener(MyAccmActivity activity) {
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
