/*
 * Refreshes the seckill countdown when message 0 arrives, using the fragment's current
 * spikeRemainMillis. Any other message code is ignored.
 */
package com.eldero.mall.ui.home;

import android.os.Handler;
import android.os.Message;

class MessageDispatchHandler extends Handler {

    final HomeFragment homeFragment;


    MessageDispatchHandler(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                homeFragment.updateSeckillCountdown(homeFragment.spikeRemainMillis);
                break;
            default:
                break;
        }
    }
}
