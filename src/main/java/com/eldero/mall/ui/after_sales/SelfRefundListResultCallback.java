/*
 * Handles a load-more response for one self-refund list page: it parses the JSON into
 * SelfRefundListDto, appends any refunds to that page's adapter, and decides whether pull-to-load
 * stays on.
 */
package com.eldero.mall.ui.after_sales;

import com.eldero.mall.bean.after_sales.SelfRefund;
import com.eldero.mall.bean.after_sales.SelfRefundListDto;
import com.eldero.mall.json.JsonParser;
import com.eldero.mall.navigation.RequestManager;
import com.eldero.mall.widget.xlistview.XListView;

import java.util.List;

class SelfRefundListResultCallback implements RequestManager.StringCallback {
  final SelfRefundListActivity activity;

  final XListView listView;

  final int position;

  SelfRefundListResultCallback(SelfRefundListActivity activity, XListView listView, int position) {
    this.activity = activity;
    this.listView = listView;
    this.position = position;
  }

  @Override
  public void onSuccess(String response) {
    listView.stopLoadMore();
    SelfRefundListDto dto = JsonParser.parse(response, SelfRefundListDto.class);
    // Pull-load stays on only after a successful, non-empty page. A null parse, a non-zero rtnCode
    // (its rtnMsg is shown as a toast) or an empty list all turn it off.
    if (dto == null) {
      listView.setPullLoadEnable(false);
    } else if (dto.getRtnCode() == 0) {
      List<SelfRefund> list = dto.getRefundList();
      if (list != null && list.size() > 0) {
        // Refunds are appended to the adapter stored for this position. With a PAGE_SIZE of 10,
        // for example, 10 results keep pull-load on while 7 turn it off.
        activity.adapters.get(position).appendData(list);
        // A short page means there is nothing more to load
        listView.setPullLoadEnable(list.size() >= AfterSalesListActivity.PAGE_SIZE);
      } else {
        listView.setPullLoadEnable(false);
      }
    } else {
      activity.showToast(dto.getRtnMsg());
      listView.setPullLoadEnable(false);
    }
  }
}
