/*
 * Click handler that holds the same adapter and row holder as NewsItemClickListener and runs the
 * same steps. The tag is an index into cachedNews. Status 0 sends the news id and index to
 * markNewsRead. Any other status hides the holder's red dot and lets the title wrap over several
 * lines instead of ending in an ellipsis.
 */
package com.eldero.mall.ui.message;

import android.view.View;

import com.eldero.mall.bean.message.News;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class NewsLinkClickListener implements View.OnClickListener {
	
	final MessageActivity.NewsAdapter adapter;
	final MessageActivity.NewsAdapter.NewsViewHolder holder;
	
	/*package*/ NewsLinkClickListener(MessageActivity.NewsAdapter adapter, MessageActivity.NewsAdapter.NewsViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		int index = Integer.parseInt(v.getTag().toString());
		News news = this.adapter.activity.cachedNews.get(index);
		if (news.getNewsStatus() == 0) {
			this.adapter.activity.markNewsRead(news.getNewsId(), index);
		} else {
			this.holder.redDot.setVisibility(View.GONE);
			this.holder.titleText.setEllipsize(null);
			this.holder.titleText.setSingleLine(false);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
