/*
 * Opens MyPtListActivity from the order result screen when the user taps the left button that is
 * set up after a payment with group type "20". The handler only supplies the activity used as the
 * Intent context.
 */
package com.eldero.mall.ui.order;

import android.content.Intent;
import android.view.View;

import com.eldero.mall.ui.mine.MyPtListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GroupJoinOrderListClickListener implements View.OnClickListener {
    final OrderResultHandler handler;

    GroupJoinOrderListClickListener(OrderResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        handler.activity.startActivity(new Intent(handler.activity, MyPtListActivity.class));
        NBSEventTraceEngine.onClickEventExit();
    }
}
