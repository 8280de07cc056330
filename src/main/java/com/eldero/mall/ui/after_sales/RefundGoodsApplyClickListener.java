/*
 * Handles clicks on a refund-goods row by opening the refund detail screen for that item, with the
 * adapter's activity as the launching context.
 */
package com.eldero.mall.ui.after_sales;

import android.view.View;

import com.eldero.mall.bean.after_sales.RefundGoods;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RefundGoodsApplyClickListener implements View.OnClickListener {
  final RefundGoodsListActivity.RefundGoodsAdapter adapter;

  final RefundGoods goods;

  RefundGoodsApplyClickListener(RefundGoodsListActivity.RefundGoodsAdapter adapter, RefundGoods goods) {
    this.adapter = adapter;
    this.goods = goods;
  }

  @Override
  public void onClick(View p1) {
    NBSEventTraceEngine.onClickEventEnter(p1,this);
    // The return id, refund id and gift flag all come from the RefundGoods captured when the
    // listener was built.
    Navigator.openRefundDetailByIds(adapter.activity, goods.getReturnId(), goods.getRefundId(), goods.getIsGift());
    NBSEventTraceEngine.onClickEventExit();
  }
}
