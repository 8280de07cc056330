package com.solrabex.lvb.ui;

import android.view.View;

import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Click listener that opens the share screen from the publisher's shareInfo title, content, URL
 * and picture. When shareInfo is null, the click does nothing.
 */
class PublisherShareClickListener implements View.OnClickListener {
  final LivePublisherActivity activity;

  PublisherShareClickListener(LivePublisherActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    if (activity.shareInfo != null) {
      Navigator.openShare(activity, activity.shareInfo.shareTitle,
          activity.shareInfo.shareContent, activity.shareInfo.shareUrl, activity.shareInfo.sharePic);
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
