/*
 * Handler that turns banner auto-scrolling back on by setting the fragment's autoScrollEnabled
 * flag, which BannerAutoScrollRunnable checks on each tick.
 */
package com.eldero.mall.ui.home;

import android.os.Handler;
import android.os.Message;

class AutoScrollEnableHandler extends Handler {

    final HomeFragment fragment;

    AutoScrollEnableHandler(HomeFragment f) {
        fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only message code 0 sets the flag, and this handler never clears it; other codes are
        // ignored.
        if (msg.what == 0) {
            fragment.autoScrollEnabled = true;
        }
    }
}
