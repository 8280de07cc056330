/*
 * Handler that refreshes the group-buy countdown display on the main loop. It passes the
 * fragment's stored ptRemainMillis to updatePtCountdown.
 */
package com.eldero.mall.ui.home;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

    final HomeFragment fragment;

    CountdownHandler(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Code 0 is the only message acted on; CountdownRunnable sends it once per second.
            case 0:
                fragment.updatePtCountdown(fragment.ptRemainMillis);
                break;
        }
    }
}
