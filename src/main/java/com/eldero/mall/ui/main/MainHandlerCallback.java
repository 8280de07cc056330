/*
 * Handler callback for the main screen. Message 10 runs the activity's delayed task, and message 2
 * triggers the refresh listener if one is set. Any other code, including 0, is ignored.
 */
package com.eldero.mall.ui.main;

import android.os.Handler;
import android.os.Message;

class MainHandlerCallback implements Handler.Callback {
    private final MainActivity activity;

    MainHandlerCallback(MainActivity activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message msg) {
        if (msg.what != 0) {
            if (msg.what == 10) {
                activity.handleDelayedTask();
            } else if (msg.what == 2 && activity.refreshListener != null) {
                activity.refreshListener.onRefresh();
            }
        }
        // Returning false leaves the message to the Handler's own handleMessage as well.
        return false;
    }
}
