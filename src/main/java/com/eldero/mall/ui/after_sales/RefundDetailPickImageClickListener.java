/*
 * Opens the send-goods screen for the current refund on click, with the activity's refundId and
 * the value 200. The body is the same as RefundDetailAlbumClickListener's.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RefundDetailPickImageClickListener implements View.OnClickListener {
    final RefundDetailActivity activity;

    RefundDetailPickImageClickListener(RefundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Navigator.openSendGoods(activity, activity.refundId, 200);
        NBSEventTraceEngine.onClickEventExit();
    }
}
