/*
 * Adds the bound goods to the cart when its view is clicked, passing the goods' skuId and
 * goodsType to the owner's activity through addToCart.
 */
package com.eldero.mall.ui.short_video;

import android.view.View;

import com.eldero.mall.bean.goods.SimpleGoods;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GoodsBuyClickListener implements View.OnClickListener {
    final ShortVideoActivity.ActivityRef owner;
    final SimpleGoods goods;

    GoodsBuyClickListener(ShortVideoActivity.ActivityRef owner, SimpleGoods goods) {
        this.owner = owner;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the handler so the whole click is recorded as one
        // event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.activity.addToCart(goods.skuId, goods.goodsType);
        NBSEventTraceEngine.onClickEventExit();
    }
}
