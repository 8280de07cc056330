/*
 * Handles a tap on a row's slide-out button. It closes that row's menu, stops the row from
 * receiving touches, then asks the activity to open the news that the tag points at.
 */
package com.eldero.mall.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DeleteNewsClickListener implements View.OnClickListener {
	
	final MessageActivity.NewsAdapter adapter;
	final int position;
	
	/*package*/ DeleteNewsClickListener(MessageActivity.NewsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		this.adapter.activity.listView.closeMenuAt(this.position);
		this.adapter.activity.listView.removeItemAt(this.position);
		// The tag must parse as an index into newsItems.
		this.adapter.activity.openNews(this.adapter.activity.newsItems.get(Integer.parseInt(v.getTag().toString())).getNewsId(), Integer.parseInt(v.getTag().toString()));
		NBSEventTraceEngine.onClickEventExit();
	}
}
