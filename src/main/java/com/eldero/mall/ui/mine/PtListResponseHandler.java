/*
 * Handles a page of group orders. It first stops the matching indicator, then appends the orders,
 * advances paging and sets load-more. On a first load with no orders it shows an empty view
 * instead.
 */
package com.eldero.mall.ui.mine;

import android.view.View;

import com.eldero.mall.bean.pt.GroupOrder;
import com.eldero.mall.bean.pt.PtListData;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;

import java.util.List;

/**
 * 响应信息处理类 封装响应信息
 */
/* package */class PtListResponseHandler implements RequestManager.StringCallback {
  final MyPtListActivity activity;
  final int loadType;

  /* package */PtListResponseHandler(MyPtListActivity activity, int loadType) {
    this.activity = activity;
    this.loadType = loadType;
  }

  @Override
  public void onSuccess(String response) {
    if (loadType == 1) {
      activity.hideLoading();
    } else {
      activity.listView.stopLoadMore();
    }

    PtListData ptListData = JsonParser.fromJson(response, PtListData.class);
    if (ptListData != null) {
      if (ptListData.getRtnCode() == 0) {
        if (loadType == 1) {
          // The total is read only on a first load (type 1) and reused for the pages after it.
          activity.totalQty = ptListData.getTotalQty();
        }
        List<GroupOrder> list = ptListData.getOrderList();
        if (list != null && list.size() > 0) {
          activity.orderList.addAll(list);
          activity.adapter.notifyDataSetChanged();
          // For example, with a total of 25 and 10 orders held, pageIndex goes up and load-more
          // stays on; once all 25 are held, load-more is switched off.
          if (activity.orderList.size() < activity.totalQty) {
            activity.pageIndex++;
            activity.listView.setPullLoadEnable(true);
          } else {
            activity.listView.setPullLoadEnable(false);
          }
        } else {
          // An empty later page changes nothing beyond the footer already being stopped.
          if (loadType == 1) {
            activity.listView.setVisibility(View.GONE);
            activity.showEmptyView("您还没有购买商品哦，快去逛逛吧");
          }
        }
      } else {
        activity.showToast(ptListData.getRtnMsg());
      }
    }
  }
}
