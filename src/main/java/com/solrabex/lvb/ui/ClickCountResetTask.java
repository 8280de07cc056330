/*
 * Timer task that posts message 2005 to the player handler, so the praise upload and count reset
 * run on the handler's thread.
 */
package com.solrabex.lvb.ui;

import java.util.TimerTask;

class ClickCountResetTask extends TimerTask {
    final LivePlayerActivity activity;

    ClickCountResetTask(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.handler.sendEmptyMessage(2005);
    }
}
