/*
 * Click handler that flips the publisher's camera. It first sets a surface rotation, picked from
 * the activity's pageIndex and from the camera that is active at that moment.
 */
package com.solrabex.lvb.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CameraSwitchClickListener implements View.OnClickListener {
  final LivePublisherActivity activity;

  CameraSwitchClickListener(LivePublisherActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // surface rotation depends on the current mode and on which camera is active before switching
    if (activity.pageIndex == 20) {
      // With pageIndex 20, a front camera gets rotation 0 and a back camera gets 2. Any other
      // pageIndex gives 1 and 3.
      if (activity.streamer.isFrontCamera()) {
        activity.streamer.setSurfaceRotation(0);
      } else {
        activity.streamer.setSurfaceRotation(2);
      }
      activity.streamer.rotateCamera();
    } else {
      if (activity.streamer.isFrontCamera()) {
        activity.streamer.setSurfaceRotation(1);
      } else {
        activity.streamer.setSurfaceRotation(3);
      }
      activity.streamer.rotateCamera();
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
