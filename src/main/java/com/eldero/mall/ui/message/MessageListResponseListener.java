/*
 * Handles a message-list response. It first settles the loading UI for this kind of request, then
 * parses the JSON. On return code 0 it appends the news to both newsItems and cachedNews,
 * refreshes the adapter and advances pageNumber. On the first page it also works out totalPages
 * from the total count and pageSize. An empty page shows a prompt or an error, and a non-zero code
 * shows the server message.
 */
package com.eldero.mall.ui.message;

import android.view.View;

import com.eldero.mall.bean.message.MessageData;
import com.eldero.mall.bean.message.News;
import com.eldero.mall.navigation.RequestManager.StringCallback;
import com.eldero.mall.json.JsonParser;

import java.util.ArrayList;

class MessageListResponseListener implements StringCallback {

	final MessageActivity activity;

	/*package*/ MessageListResponseListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		MessageData dto = null;
		ArrayList<News> list = null;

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

		dto = JsonParser.fromJson(response, MessageData.class);

		// A null parse result ends here with no message shown.
		if (dto != null) {
			if (dto.getRtnCode() == 0) {
				list = (ArrayList<News>) dto.getNewsList();
				if (list != null && list.size() > 0) {
					this.activity.newsItems.addAll(list);
					this.activity.cachedNews.addAll(list);
					this.activity.newsAdapter.notifyDataSetChanged();

					if (this.activity.pageNumber == 1) {
						//获取总页数
						int totalQty = dto.getTotalQty();
						// Ceiling division: 45 items with pageSize 20 gives 2 + 1 = 3 pages, while
						// 40 items gives exactly 2.
						this.activity.totalPages = (totalQty % this.activity.pageSize == 0) ? (totalQty / this.activity.pageSize) : (totalQty / this.activity.pageSize + 1);
					}
					//页数加一
					this.activity.pageNumber++;

					// A single page never shows the no-more footer.
					if (this.activity.pageNumber > this.activity.totalPages && this.activity.totalPages != 1) {
						this.activity.noMoreView.setVisibility(View.VISIBLE);
					}
				} else {
					if (this.activity.pageNumber == 1) {
						this.activity.showToast("您还未收到消息哦");
						this.activity.emptyView.setVisibility(View.GONE);
					} else {
						this.activity.showError("没有更多数据了----");
					}
				}
			} else {
				this.activity.showError(dto.getRtnMsg());
			}
		}
	}
}
