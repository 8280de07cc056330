/*
 * On click, shows the activity's share dialog between the trace engine's enter and exit calls.
 * shareDialog is used without a null check, so it must exist before the button is clickable.
 */
package com.eldero.mall.ui.goods;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ShareButtonClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    ShareButtonClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.shareDialog.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
