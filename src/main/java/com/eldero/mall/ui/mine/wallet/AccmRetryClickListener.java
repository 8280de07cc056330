/*
 * Click handler for the retry button, created by AccmErrorRetryCallback. It reaches MyAccmActivity
 * through that callback's activity field and calls loadDate to request the date data again.
 */
package com.eldero.mall.ui.mine.wallet;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 重试按钮的单击处理
 */
class AccmRetryClickListener implements View.OnClickListener {
    final AccmErrorRetryCallback parent;

    AccmRetryClickListener(AccmErrorRetryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        //重新加载数据
        parent.activity.loadDate();
        NBSEventTraceEngine.onClickEventExit();
    }
}
