/*
 * Handles the reply to a read request for one list position. It hides loading and parses the JSON.
 * On return code 0 it sets status and the red flag to 1 on that item in both newsItems and
 * cachedNews, then re-binds the row through the adapter's getView. A non-zero code shows the
 * server message. A reply that does not parse changes nothing further.
 */
package com.eldero.mall.ui.message;

import android.view.View;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.bean.message.News;
import com.eldero.mall.navigation.RequestManager.StringCallback;
import com.eldero.mall.json.JsonParser;

class NewsReadResponseListener implements StringCallback {
	
	final MessageActivity activity;
	final int position;
	
	/*package*/ NewsReadResponseListener(MessageActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onSuccess(String response) {
		this.activity.hideLoading();
		
		Dto dto = JsonParser.fromJson(response, Dto.class);
		
		if (dto != null) {
			if (dto.getRtnCode() == 0) {
				News item = this.activity.newsItems.get(this.position);
				item.setNewsStatus(1);
				item.setIsRed(1);
				this.activity.newsItems.set(this.position, item);
				
				item = this.activity.cachedNews.get(this.position);
				item.setNewsStatus(1);
				item.setIsRed(1);
				this.activity.cachedNews.set(this.position, item);
				
				View cellView = this.activity.listView.getChildAt(this.position);
				this.activity.newsAdapter.getView(this.position, cellView, this.activity.listView);
			} else {
				this.activity.showError(dto.getRtnMsg());
			}
		}
	}
}
