/*
 * Sends a click on a text title to the bar's menu listener with position -3; the listener is read
 * on every click, so setting a new one takes effect at once.
 */
package com.eldero.mall.widget.actionbar;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 标题被点击了
 * 
 */
class TextTitleClickListener implements View.OnClickListener {

	final CustomActionBar bar;

	TextTitleClickListener(CustomActionBar b) {
		bar = b;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (bar.menuListener != null) {
			bar.menuListener.onMenuClick(-3, v);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
