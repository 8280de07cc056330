/*
 * Appends one page of favourite goods to the activity's list and advances its paging state. The
 * loading UI is taken down first, mirroring how MyCollectionStartCallback showed it. The JSON is
 * then parsed, and the list, totals and footers are updated from it.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import com.eldero.mall.bean.product.CollectionList;
import com.eldero.mall.bean.product.SimpleGoods;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

import java.util.ArrayList;

class MyCollectionSuccessCallback implements RequestManager.StringCallback {
	final MyCollectionActivity activity;

	MyCollectionSuccessCallback(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		if (activity.currentPage == 1) {
			activity.dismissLoading();
		} else {
			activity.loadStatus = 1;
			activity.loadingIcon.clearAnimation();
			activity.loadingLayout.setVisibility(View.GONE);
		}
		CollectionList collectionList = JsonParser.fromJson(response, CollectionList.class);
		if (collectionList != null) {
			if (collectionList.getRtnCode() == 0) {
				ArrayList<SimpleGoods> goodsListTemp = (ArrayList<SimpleGoods>) collectionList.getMyFavoriteGoods();
				if (goodsListTemp != null && goodsListTemp.size() > 0) {
					activity.goodsList.addAll(goodsListTemp);
					activity.adapter.setData(activity.goodsList);
					activity.adapter.notifyDataSetChanged();

					activity.contentView.setVisibility(View.VISIBLE);

					// Totals come only from the first page. For example, 23 items at a page size
					// of 10 give 23 % 10 = 3, so 23 / 10 + 1 = 3 pages.
					if (activity.currentPage == 1) {
						activity.totalQty = collectionList.getTotalQty();
						activity.totalPages = activity.totalQty % activity.pageSize == 0 ? activity.totalQty / activity.pageSize : activity.totalQty / activity.pageSize + 1;
					}

					activity.currentPage++;

					// A single page of at least 5 items shows the no-more footer. With more pages
					// it shows once currentPage passes totalPages: after page 3 of 3, currentPage
					// is 4.
					if (activity.totalPages == 1 && activity.totalQty >= 5) {
						activity.noMoreView.setVisibility(View.VISIBLE);
					}
					if (activity.currentPage > activity.totalPages && activity.totalPages != 1) {
						activity.noMoreView.setVisibility(View.VISIBLE);
					}
				} else {
					// An empty first page shows the empty view in place of the list; an empty
					// later page only shows a toast.
					if (activity.currentPage == 1) {
						activity.emptyView.setVisibility(View.VISIBLE);
						activity.showEmptyTip("您还没有收藏过任何商品哦");
						activity.listView.setVisibility(View.GONE);
					} else {
						activity.showToast("别滑了,没有更多啦");
					}
				}
			} else {
				activity.showToast(collectionList.getRtnMsg());
			}
		}
	}
}
