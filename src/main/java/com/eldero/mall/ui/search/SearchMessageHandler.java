/*
 * Handler that calls the activity's handleDelayedMessage for messages whose what code is 0, and
 * ignores all other codes.
 */
package com.eldero.mall.ui.search;

import android.os.Handler;
import android.os.Message;

class SearchMessageHandler extends Handler {
    final SearchActivity activity;

    SearchMessageHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.handleDelayedMessage();
                break;
        }
    }
}
