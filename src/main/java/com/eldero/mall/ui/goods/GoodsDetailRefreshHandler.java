/*
 * Handler that, for message 0, calls refreshGoodsDetail with the activity's refreshData field.
 * refreshData must be assigned before the message is sent; other codes are ignored.
 */
package com.eldero.mall.ui.goods;

import android.os.Handler;
import android.os.Message;

class GoodsDetailRefreshHandler extends Handler {

    final GoodsDetailActivity activity;

    GoodsDetailRefreshHandler(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.refreshGoodsDetail(activity.refreshData);
                break;
        }
    }
}
