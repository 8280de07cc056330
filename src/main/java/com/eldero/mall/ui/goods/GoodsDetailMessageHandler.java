/*
 * Handler that, for message 0, shows the goods detail from the activity's pendingData field.
 * pendingData must be set before the message is sent; other message codes are ignored.
 */
package com.eldero.mall.ui.goods;

import android.os.Handler;
import android.os.Message;

class GoodsDetailMessageHandler extends Handler {

    final GoodsDetailActivity activity;

    GoodsDetailMessageHandler(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.showGoodsDetail(activity.pendingData);
                break;
        }
    }
}
