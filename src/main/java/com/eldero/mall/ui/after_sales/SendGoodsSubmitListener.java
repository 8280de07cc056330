/*
 * Calls SendGoodsActivity.submit when clicked. The trace engine's enter and exit calls surround it
 * so the click is recorded.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SendGoodsSubmitListener implements View.OnClickListener {
    final SendGoodsActivity activity;

    SendGoodsSubmitListener(SendGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.submit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
