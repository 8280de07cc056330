/*
 * Handler that takes no action of its own; each message goes only to the base Handler.
 */
package com.eldero.mall.ui.home;

import android.os.Handler;
import android.os.Message;

class HomeEmptyHandler extends Handler {

    final HomeFragment fragment;

    HomeEmptyHandler(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
