/*
 * Click handler that sets the given EditText to an empty string.
 */
package com.eldero.mall.ui.web;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 清空编辑框内容的点击事件监听器
 */
class ClearTextClickListener implements View.OnClickListener {
    final WebFragment fragment;
    final EditText input;

    ClearTextClickListener(WebFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // Enter comes before the work and exit after it, so the pair frames the whole click for
        // the tracer.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        input.setText("");
        NBSEventTraceEngine.onClickEventExit();
    }
}
