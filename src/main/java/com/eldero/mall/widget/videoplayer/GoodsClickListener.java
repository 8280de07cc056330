/*
 * Click handler for the goods button. It calls show on the view's goods listener if one was
 * registered through setFullScreenShowGoodsListener, and otherwise does nothing beyond the trace
 * calls.
 */
package com.eldero.mall.widget.videoplayer;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GoodsClickListener implements View.OnClickListener {
    final VideoFullScreenView view;

    GoodsClickListener(VideoFullScreenView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (this.view.goodsListener != null) {
            this.view.goodsListener.show();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
