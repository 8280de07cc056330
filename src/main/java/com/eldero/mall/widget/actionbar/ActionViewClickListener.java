/*
 * Sends a click on the bar's left action-view area to the bar's menu listener with position -2,
 * between NBSEventTraceEngine enter and exit calls; nothing is sent when no listener is set.
 */
package com.eldero.mall.widget.actionbar;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * action view被点击了
 * 
 */
class ActionViewClickListener implements View.OnClickListener {
	final CustomActionBar bar;

	ActionViewClickListener(CustomActionBar b) {
		bar = b;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (bar.menuListener != null) {
			bar.menuListener.onMenuClick(-2, v);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
