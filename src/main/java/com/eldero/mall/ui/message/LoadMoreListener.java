/*
 * Start callback that loads the next page only while still on page 1 and no refresh is running;
 * otherwise it does nothing.
 */
package com.eldero.mall.ui.message;

import com.eldero.mall.navigation.RequestManager.StartCallback;

class LoadMoreListener implements StartCallback {
	
	final MessageActivity activity;
	
	/*package*/ LoadMoreListener(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
		if (this.activity.pageNumber == 1 && !this.activity.isRefreshing) {
			this.activity.loadNextPage();
		}
	}
}
