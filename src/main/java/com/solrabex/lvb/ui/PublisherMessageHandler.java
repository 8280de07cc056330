/*
 * Handler callback for the publisher screen that handles chat JSON, the live flag and a streaming
 * retry. It returns false so the Handler's own handleMessage also runs.
 */
package com.solrabex.lvb.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.eldero.mall.R;
import com.eldero.mall.util.StringUtils2;

class PublisherMessageHandler implements Handler.Callback {
  final LivePublisherActivity activity;

  PublisherMessageHandler(LivePublisherActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case 1002: { // im消息
        String jsonMsg = msg.obj.toString();
        Log.d("liveapp", "message = " + jsonMsg);
        activity.handleChatMessage(jsonMsg);
        break;
      }
      case 1001: {
        activity.isLive = (Boolean) msg.obj;
        break;
      }
      case 3001: {
        // A retry happens only when a streamer exists, has not started and has a non-empty live
        // URL; otherwise 3001 is ignored.
        if (activity.streamer != null && !activity.streamer.isStarted() && !StringUtils2.isEmpty(activity.streamer.mLiveUrl)) {
          activity.showToastResId(R.string.live_retry);
          activity.streamer.start();
        }
        break;
      }
    }

    return false;
  }
}
