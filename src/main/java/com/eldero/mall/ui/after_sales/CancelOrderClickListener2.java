/*
 * Forwards a click to CancelOrderActivity.handleClick, wrapping the call in the trace engine's
 * enter and exit hooks so the event is recorded around the handler's run.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

  class CancelOrderClickListener2 implements View.OnClickListener {
    final CancelOrderActivity activity;

    CancelOrderClickListener2(CancelOrderActivity cancelOrderActivity) {
      this.activity = cancelOrderActivity;
    }

    @Override
    public void onClick(View view) {
      NBSEventTraceEngine.onClickEventEnter(view, this);
      activity.handleClick();
      NBSEventTraceEngine.onClickEventExit();
    }
  }
