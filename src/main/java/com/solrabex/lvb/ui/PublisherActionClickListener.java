/*
 * Click listener that runs the publisher activity's handleAction, wrapped in the click trace
 * engine's enter and exit calls.
 */
package com.solrabex.lvb.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PublisherActionClickListener implements View.OnClickListener {
  final LivePublisherActivity activity;

  PublisherActionClickListener(LivePublisherActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    activity.handleAction();
    NBSEventTraceEngine.onClickEventExit();
  }
}
