/*
 * Closes the refund list screen on tap by calling finish on the activity, inside trace enter and
 * exit calls. It behaves the same as ShopRefundCloseListener.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ShopRefundBackListener implements View.OnClickListener {
    final ShopRefundListActivity activity;
    
    ShopRefundBackListener(ShopRefundListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
