/*
 * Click handler for one banner page that reports the page's data-list index, not its pager index,
 * to the banner's item-click listener, if one is set.
 */
package com.solrabex.lvb.ui.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BannerItemClickListener implements View.OnClickListener {
	final LiveBannerView.BannerAdapter adapter;
	final int position;

	BannerItemClickListener(LiveBannerView.BannerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (adapter.banner.itemClickListener != null) {
			// The pager has a padding page at each end, so toRealPosition maps the index back,
			// e.g. pager page 1 becomes data index 0.
			adapter.banner.itemClickListener.onItemClick(adapter.banner.toRealPosition(position));
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
