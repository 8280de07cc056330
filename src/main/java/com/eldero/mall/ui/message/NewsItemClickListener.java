/*
 * Click handler for a news row. The view's tag gives an index into cachedNews. An unread item
 * (status 0) is sent to the activity's markNewsRead. An item with any other status just loses its
 * red dot, and its title wraps over several lines instead of being cut with an ellipsis.
 */
package com.eldero.mall.ui.message;

import android.view.View;

import com.eldero.mall.bean.message.News;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NewsItemClickListener implements View.OnClickListener {
	
	final MessageActivity.NewsAdapter adapter;
	final MessageActivity.NewsAdapter.NewsViewHolder holder;
	
	/*package*/ NewsItemClickListener(MessageActivity.NewsAdapter adapter, MessageActivity.NewsAdapter.NewsViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		int index = Integer.parseInt(v.getTag().toString());
		News news = adapter.activity.cachedNews.get(index);
		if (news.getNewsStatus() == 0) {
			adapter.activity.markNewsRead(news.getNewsId() , index);
		} else {
			this.holder.redDot.setVisibility(View.GONE);
			this.holder.titleText.setEllipsize(null);
			this.holder.titleText.setSingleLine(false);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
