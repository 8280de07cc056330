/*
 * Handler callback that runs the player screen's queued work by message code: chat JSON, the live
 * flag, praise display and refresh, the progress loop and the praise upload. Returning false lets
 * the Handler's own handleMessage also see each message.
 */
package com.solrabex.lvb.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.eldero.mall.util.AppConstants;

class PlayerMessageHandler implements Handler.Callback {
    final LivePlayerActivity activity;

    PlayerMessageHandler(LivePlayerActivity activity) {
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
            case 2001: {
                activity.praiseView.setVisibility(View.VISIBLE);
                activity.praiseView.setText(activity.formatPraiseCount(msg.arg1));
                break;
            }
            case 2002: {
                if (activity.refreshListener != null) {
                    activity.refreshListener.refresh();
                }
                break;
            }
            case 2003: {
                // Code 2003 reschedules itself while not seeking, forming the progress loop;
                // seeking breaks the loop and PlayerSeekBarListener restarts it. The delay lands
                // on the next multiple of 1000: for example, time 2350 gives 1000 - 350 = 650.
                int time = activity.updateProgress();
                if (!activity.seeking) {
                    Message message = activity.handler.obtainMessage(2003);
                    activity.handler.sendMessageDelayed(message, 1000 - time % 1000);
                    activity.refreshPlayState();
                }
                break;
            }
            case 2004: {
                // Code 2004 starts the 2003 loop unless the activity is stopped;
                // PlayerPreparedListener removes any pending 2004.
                if (!activity.isStopped) {
                    activity.handler.sendEmptyMessage(2003);
                }
                activity.videoLoadingView.setVisibility(View.GONE);
                break;
            }
            case 2005: {
                AppConstants.error("clickCount = " + activity.clickCount);
                // The burst count is sent as a string, the burst timer is cancelled, and only then
                // is the count zeroed.
                activity.sendPraise(activity.clickCount + "", 20);
                activity.clickCountTimer.cancel();
                activity.clickCount = 0;
                break;
            }
        }
        return false;
    }
}
