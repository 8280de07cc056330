/*
 * Sends a click on an image title to the bar's menu listener with position -3, the same code a
 * text title sends; nothing is sent when no listener is set.
 */
package com.eldero.mall.widget.actionbar;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 标题是图片 被点击
 * 
 */
class ImageTitleClickListener implements View.OnClickListener {
	final CustomActionBar bar;

	ImageTitleClickListener(CustomActionBar b) {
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
