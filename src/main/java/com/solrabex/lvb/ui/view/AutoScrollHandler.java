/*
 * Drives the banner's auto-scroll loop: each message advances the pager one page and posts itself
 * again after scrollDelay, until stopAutoScroll removes message 1000.
 */
package com.solrabex.lvb.ui.view;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
	final LiveBannerView banner;

	AutoScrollHandler(LiveBannerView banner) {
		this.banner = banner;
	}

	@Override
	public void handleMessage(Message msg) {
		banner.currentPosition++;
		banner.viewPager.setCurrentItem(banner.currentPosition);
		banner.autoScrollHandler.sendEmptyMessageDelayed(1000, banner.scrollDelay);
	}
}
