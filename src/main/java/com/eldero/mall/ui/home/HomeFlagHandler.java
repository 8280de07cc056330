/*
 * Sets the static HomeFragment.isHomeActive flag from messages. Message 0 sets it true, message 1
 * sets it false, and any other value is ignored.
 */
package com.eldero.mall.ui.home;

import android.os.Handler;
import android.os.Message;

final class HomeFlagHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            HomeFragment.isHomeActive = true;
        } else if (msg.what == 1) {
            HomeFragment.isHomeActive = false;
        }
    }
}
