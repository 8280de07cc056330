/*
 * Clears the bound edit box when its view is clicked, with the change placed between the click
 * tracing engine's enter and exit calls so the click is recorded as one event.
 */
package com.eldero.mall.ui.web;

import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 清空编辑框内容的点击事件监听器
 */
class ClearTextAltClickListener implements View.OnClickListener {
    final WebFragment fragment;
    final EditText input;

    ClearTextAltClickListener(WebFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        input.setText("");
        NBSEventTraceEngine.onClickEventExit();
    }
}
