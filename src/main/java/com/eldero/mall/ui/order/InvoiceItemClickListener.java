/*
 * Click handler for one invoice row that passes the row's receipt number and getFpqqlsh value to
 * downloadInvoice, reaching the activity through the adapter's activity field.
 */
package com.eldero.mall.ui.order;

import android.view.View;

import com.eldero.mall.bean.order.OrderGoods;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class InvoiceItemClickListener implements View.OnClickListener {
  final ElectronicInvoiceListActivity.InvoiceListAdapter adapter;
  final OrderGoods goods;

  InvoiceItemClickListener(ElectronicInvoiceListActivity.InvoiceListAdapter adapter, OrderGoods goods) {
    this.adapter = adapter;
    this.goods = goods;
  }

  @Override public void onClick(View view) {
    // The enter and exit trace calls bracket the handler, so any new work belongs between them.
    NBSEventTraceEngine.onClickEventEnter(view, this);
    adapter.activity.downloadInvoice(goods.getRcptNo(), goods.getFpqqlsh());
    NBSEventTraceEngine.onClickEventExit();
  }
}
