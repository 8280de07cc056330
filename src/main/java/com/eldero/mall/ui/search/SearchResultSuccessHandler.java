/*
 * Success callback for one search-result page. It first undoes the loading indicator for its page,
 * then parses a ProductList. On return code 0 it appends the goods to the activity's shared
 * goodsList and refreshes both the list and grid adapters. Page 1 also sets totalPages and calls
 * setShop. An empty page shows the empty view on page 1 and a toast later on, while a nonzero code
 * shows rtnMsg as a toast.
 */
package com.eldero.mall.ui.search;

import android.view.View;

import com.eldero.mall.bean.product.ProductList;
import com.eldero.mall.bean.product.SimpleGoods;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

import java.util.ArrayList;

class SearchResultSuccessHandler implements RequestManager.StringCallback {
    final SearchResultActivity activity;
    final int pageNo;
    final int pageSize;
    SearchResultSuccessHandler(SearchResultActivity activity, int pageNo, int pageSize) {
        this.activity=activity;
        this.pageNo=pageNo;
        this.pageSize=pageSize;
    }

    @Override
    public void onSuccess(String result) {
        // The indicator is cleared before parsing, so it is undone even when the response parses
        // to null.
        if (pageNo == 1)
            activity.hideLoading();
        else {
            activity.loadMoreState = 1;
            activity.loadingIcon.clearAnimation();
            activity.loadingFooter.setVisibility(View.GONE);
        }

        ProductList json = JsonParser.parse(result,
                ProductList.class);
        if (json != null) {
            if (json.getRtnCode() == 0) {
                ArrayList<SimpleGoods> list = (ArrayList<SimpleGoods>) json
                        .getGoodsList();
                // Both adapters are given the same growing goodsList, so each page is added after
                // the earlier ones instead of replacing them.
                if (list != null && list.size() > 0) {
                    activity.goodsList.addAll(list);
                    activity.listAdapter.setData(activity.goodsList);
                    activity.listAdapter.notifyDataSetChanged();
                    activity.gridAdapter.setData(activity.goodsList);
                    activity.gridAdapter.notifyDataSetChanged();
                    activity.currentPage++;
                    if (pageNo == 1) {
                        int totalQty = json.getTotalQty();
                        // This is ceiling division: 45 items at pageSize 20 give 45/20 = 2, plus
                        // 1, for 3 pages, while 40 items give exactly 2.
                        if (totalQty % pageSize == 0) {
                            activity.totalPages = totalQty / pageSize;
                        } else {
                            activity.totalPages = (totalQty / pageSize) + 1;
                        }
                        activity.setShop(json.getShop(),json.getBrand());
                    }
                    // Compares the just-incremented currentPage with totalPages; when totalPages
                    // is 1 the no-more view stays hidden.
                    if (activity.currentPage > activity.totalPages && activity.totalPages != 1) {
                        activity.noMoreView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (pageNo == 1) {
                        activity.emptyView.setVisibility(View.VISIBLE);
                        activity.contentView.setVisibility(View.GONE);
                        activity.showEmptyTip("一大波商品正在赶来的路上");
                    } else
                        activity.showToast("别滑了,没有更多啦");
                }
            } else {
                activity.showToast(json.getRtnMsg());
            }
        }
    }
}
