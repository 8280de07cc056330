/*
 * Handles the response to deleting a favourite. On return code 0 it rebuilds the list from page
 * one; otherwise it shows the server's message.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import com.eldero.mall.bean.Dto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

class MyCollectionDeleteCallback implements RequestManager.StringCallback {
	final MyCollectionActivity activity;

	MyCollectionDeleteCallback(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.dismissLoading();
		Dto result = JsonParser.fromJson(response, Dto.class);
		if (result != null) {
			if (result.getRtnCode() == 0) {
				activity.showToast("删除成功");
				// Page, list, adapter and no-more footer are all reset before reload, so the fresh
				// first page replaces the old items rather than being appended to them.
				activity.currentPage = 1;
				activity.goodsList.clear();
				activity.adapter.notifyDataSetChanged();
				activity.noMoreView.setVisibility(View.GONE);
				activity.reload();
			} else {
				activity.showToast(result.getRtnMsg());
			}
		}
	}
}
