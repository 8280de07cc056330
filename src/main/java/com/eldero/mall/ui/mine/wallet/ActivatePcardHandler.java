/*
 * Finishes ActivatePcardActivity when a message with what 0 arrives; every other code is ignored.
 */
package com.eldero.mall.ui.mine.wallet;

import android.os.Handler;
import android.os.Message;

class ActivatePcardHandler extends Handler {
    final ActivatePcardActivity activity;

    ActivatePcardHandler(ActivatePcardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // finish runs on the looper of the thread that built this handler, because the
                // no-argument superclass constructor is used.
                activity.finish();
                break;
        }
    }
}
