/*
 * Handles the first reply of a refresh. On return code 0 it sets pageNumber back to 1, empties
 * both news lists and the adapter, hides the no-more footer and requests the messages again.
 */
package com.eldero.mall.ui.message;

import android.view.View;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.navigation.RequestManager.StringCallback;
import com.eldero.mall.json.JsonParser;

class RefreshResponseListener implements StringCallback {
	
	final MessageActivity activity;
	
	/*package*/ RefreshResponseListener(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String response) {
		Dto dto = JsonParser.fromJson(response, Dto.class);
		if (dto != null) {
			if (dto.getRtnCode() == 0) {
				this.activity.pageNumber = 1;
				this.activity.newsItems.clear();
				this.activity.cachedNews.clear();
				this.activity.newsAdapter.notifyDataSetChanged();
				this.activity.noMoreView.setVisibility(View.GONE);
				this.activity.requestMessages(this.activity.messageType);
				// Returning early keeps loading shown and isRefreshing set, so the list handlers
				// can settle them when the new request finishes.
				return;
			} else {
				this.activity.showError(dto.getRtnMsg());
			}
		}
		
		this.activity.hideLoading();
		this.activity.isRefreshing = false;
	}
}
