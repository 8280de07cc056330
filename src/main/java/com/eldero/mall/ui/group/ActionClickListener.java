/*
 * Click handler that closes the activity's current dialog and does nothing else. The trace
 * engine's enter and exit calls bracket that one step.
 */
package com.eldero.mall.ui.group;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ActionClickListener implements View.OnClickListener {

  final GroupDetailActivity activity;

  ActionClickListener(GroupDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    activity.dialog.dismiss();
    NBSEventTraceEngine.onClickEventExit();
  }
}
