/*
 * Network error callback for a list request. A first-page initial load shows the page error. A
 * first-page refresh hides loading and clears isRefreshing. A later page sets loadMoreState to 1
 * and hides the footer spinner.
 */
package com.eldero.mall.ui.message;

import android.view.View;

import com.android.volley.VolleyError;
import com.eldero.mall.navigation.RequestManager.ErrorCallback;

class PageErrorListener implements ErrorCallback {

	final MessageActivity activity;

	/*package*/ PageErrorListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		if (this.activity.pageNumber == 1) {
			if (!this.activity.isRefreshing) {
				this.activity.showPageError();
			} else {
				this.activity.hideLoading();
				this.activity.isRefreshing = false;
			}
		} else {
			this.activity.loadMoreState = 1;
			this.activity.footerProgress.clearAnimation();
			this.activity.footerView.setVisibility(View.GONE);
		}
	}
}
