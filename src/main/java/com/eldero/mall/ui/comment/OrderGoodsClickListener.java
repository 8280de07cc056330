/*
 * Routes a tap on one goods item of an order. Goods whose isCanComm value is 1 open the
 * create-comment screen, and all others open that goods' comment detail. The order id, shop id and
 * shop name come from the adapter's activity in both branches.
 */
package com.eldero.mall.ui.comment;

import android.view.View;

import com.eldero.mall.bean.order.OrderGoods;
import com.eldero.mall.navigation.Navigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class OrderGoodsClickListener
  implements View.OnClickListener
{
  final OrderCommentListActivity.OrderCommentGoodsAdapter adapter;
  final OrderGoods goods;

  OrderGoodsClickListener(OrderCommentListActivity.OrderCommentGoodsAdapter paramOrderCommentGoodsAdapter, OrderGoods paramOrderGoods)
  {
    this.adapter = paramOrderCommentGoodsAdapter;
    this.goods = paramOrderGoods;
  }

  public void onClick(View paramView)
  {
    NBSEventTraceEngine.onClickEventEnter(paramView, this);
    //判断商品是否可以评论

    if (this.goods.getIsCanComm() == 1){
      // Only this branch passes the order sn and the fixed value 101, which is Navigator's last
      // argument. Any isCanComm value other than 1, such as 0, takes the detail branch instead.
      Navigator.openCreateComment(this.adapter.activity, this.adapter.activity.orderId, this.adapter.activity.shopId, this.adapter.activity.orderSn, this.adapter.activity.shopName, this.goods, 101);
    }else{
      //如果是不可以评论的 打开的是详情
      Navigator.openCommentDetail(this.adapter.activity, this.adapter.activity.orderId, this.adapter.activity.shopId, this.adapter.activity.shopName, this.goods, this.goods.getSkuId());
    }
    NBSEventTraceEngine.onClickEventExit();
  }
}
