/*
 * Sends a tab click to the bar's menu listener with the index fixed at construction, so every tab
 * view carries its own instance of this class.
 */
package com.eldero.mall.widget.actionbar;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * tab被点击时
 * 
 */
class TabClickListener implements View.OnClickListener {
	final CustomActionBar bar;
	final int tabIndex;

	TabClickListener(CustomActionBar b, int index) {
		bar = b;
		tabIndex = index;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (bar.menuListener != null) {
			bar.menuListener.onMenuClick(tabIndex, v);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
