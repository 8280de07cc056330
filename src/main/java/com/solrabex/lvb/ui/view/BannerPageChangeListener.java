/*
 * Keeps the banner's title, status icon, time or viewer count and indicator dots in step with the
 * selected page. It also makes the pager loop: once scrolling settles on one of the padding pages
 * at either end, it jumps to the matching real page. The pager holds dataList.size() + 2 pages,
 * where page 0 repeats the last item and the final page repeats the first.
 */
package com.solrabex.lvb.ui.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.eldero.mall.R;
import com.eldero.mall.util.DateUtils;
import com.solrabex.lvb.model.LiveRoom;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final LiveBannerView banner;

	BannerPageChangeListener(LiveBannerView banner) {
		this.banner = banner;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		NBSEventTraceEngine.onPageSelectedEnter(position, this);
		// Stores the pager index kept below the padded page count; toRealPosition then gives the
		// data index, e.g. with 3 items pager page 4 maps to data index 0.
		banner.currentPosition = position % (banner.dataList.size() + 2);
		banner.selectPoint(banner.toRealPosition(banner.currentPosition));
		LiveRoom data = banner.dataList.get(banner.toRealPosition(banner.currentPosition));
		banner.titleView.setText(data.roomTitle);
		// Status 10 and 40 show the start time; 20 and 30 show the view count, each with its own
		// icon; any other status leaves the previous icon and texts as they were.
		switch (data.roomStatus) {
		case 10:
		case 40:
			banner.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_foreshow, 0, 0, 0);
			banner.numView.setVisibility(View.GONE);
			banner.timeView.setVisibility(View.VISIBLE);
			banner.timeView.setText(DateUtils.reformatDateTime(data.stime, "MM\u6708dd\u65e5 HH:mm"));
			break;
		case 20:
			banner.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.conten_liveing, 0, 0, 0);
			banner.timeView.setVisibility(View.GONE);
			banner.numView.setVisibility(View.VISIBLE);
			banner.numView.setText(data.lvbPv);
			break;
		case 30:
			banner.titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_look_back, 0, 0, 0);
			banner.timeView.setVisibility(View.GONE);
			banner.numView.setVisibility(View.VISIBLE);
			banner.numView.setText(data.lvbPv);
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onPageSelectedExit();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Jumps happen only when idle and without animation, so no movement is seen: with 3 items
		// (5 pages), landing on page 0 moves to page 3, and landing on page 4 moves to page 1.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			int currentItem = banner.viewPager.getCurrentItem();
			int allCount = banner.viewPager.getAdapter().getCount() - 2;
			if (currentItem == 0) {
				banner.viewPager.setCurrentItem(allCount, false);
			} else if (currentItem == allCount + 1) {
				banner.viewPager.setCurrentItem(1, false);
			}
		}
	}
}
